package testing;

import java.util.Enumeration;
import java.util.Vector;

import mil.bravinix.nps.dis.AcknowledgePdu;
import mil.bravinix.nps.dis.ActionRequestPdu;
import mil.bravinix.nps.dis.BurstDescriptor;
import mil.bravinix.nps.dis.CommentPdu;
import mil.bravinix.nps.dis.DataPdu;
import mil.bravinix.nps.dis.DatumSpecification;
import mil.bravinix.nps.dis.DetonationPdu;
import mil.bravinix.nps.dis.EntityID;
import mil.bravinix.nps.dis.EntityStatePdu;
import mil.bravinix.nps.dis.EntityType;
import mil.bravinix.nps.dis.EventID;
import mil.bravinix.nps.dis.EventReportPdu;
import mil.bravinix.nps.dis.FirePdu;
import mil.bravinix.nps.dis.FixedDatum;
import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.dis.RemoveEntityPdu;
import mil.bravinix.nps.dis.SetDataPdu;
import mil.bravinix.nps.dis.StartResumePdu;
import mil.bravinix.nps.dis.StopFreezePdu;
import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedShort;

import privaVio.BeamData;
import privaVio.DesignatorPdu;
import privaVio.EmissionPdu;
import privaVio.EmissionSystem;
import privaVio.EmitterSystem;
import privaVio.FundamentalParamData;
import privaVio.TrackJamTarget;

import aldeRel.UDPSendReceive;

/**
 * The PduTester class creates an instance of the UDPSendReceive application for one execution thread.
 */
public class PduTester
{
	private UDPSendReceive m_oUDPSendReceive = null;
	private int m_iPortNumber = 0;
	private String m_sDestinationIPAddress = null;
	private boolean m_bConnected = false;

	//Instances of the IEEE PDUs
	private static AcknowledgePdu ackPdu;
	/**
	 * These fields are static, so every PduTester instance shares them. Each packagePdu overload
	 * replaces its field with the PDU it fills, the one given or a new one for null, and the last
	 * call from any instance wins.
	 */
	private static ActionRequestPdu actionReqPdu;
	private static CommentPdu commentPdu;
	private static DataPdu dataPdu;
	private static DesignatorPdu designatorPdu;
	private static DetonationPdu detonationPdu;
	private static EmissionPdu emissionPdu;
	private static EntityStatePdu entityStatePdu;
	private static EventReportPdu eventReportPdu;
	private static FirePdu firePdu;
	private static RemoveEntityPdu removeEntityPdu;
	private static SetDataPdu setDataPdu;
	private static StartResumePdu startResumePdu;
	private static StopFreezePdu stopFreezePdu;

	/**
	 * PduTester - default constructor
	 */
	public PduTester()
	{
		// The same port is bound locally and used as the destination port, so another copy of this
		// tester listening on that port receives what this one sends.
		m_iPortNumber = 3000;
		m_sDestinationIPAddress = System.getProperty("dis.destination", "10.0.8.255");
		
		m_oUDPSendReceive = new UDPSendReceive(this.m_iPortNumber);
		if (m_oUDPSendReceive!= null)
		{
			m_oUDPSendReceive.setDestinationIPAddressAndPort(this.m_sDestinationIPAddress, this.m_iPortNumber);
			// m_bConnected starts false and is set true only here, after the destination is set
			// and the socket reports connected. A failed connection leaves it false and does not
			// throw from this constructor.
			if (m_oUDPSendReceive.isConnected())
			{
				m_bConnected = true;
			}
		}

	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the AckowledgePdu class.
	//       Parameters  :  pPdu - The PDU to package.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(AcknowledgePdu pPdu)
	{
		EntityID  origEntityID = new EntityID(10,17,1);
		EntityID  recvEntityID = new EntityID(10,45,1);

		ackPdu = (pPdu != null) ? pPdu : new AcknowledgePdu();
   
		// The PDU type number set in each packagePdu overload must match the case in receive()
		// that reports it; 15 is printed there as an Acknowledge PDU.
		ackPdu.setPduType( (short) 15 );
		ackPdu.setExerciseID(1);
		ackPdu.setOriginatingEntityID(origEntityID);
		ackPdu.setReceivingEntityID(recvEntityID);
		ackPdu.setAcknowledgeFlag(1);
		ackPdu.setResponseFlag(1);
		ackPdu.setRequestID(1);
		// The timestamp is taken last in each method, so it reflects the moment every field is
		// set.
		ackPdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the ActionRequestPdu class.
	//       Parameters  :  pPdu - The PDU to proccess.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(ActionRequestPdu pPdu)
	{
		EntityID  origEntityID = new EntityID(10,17,1);
		EntityID  recvEntityID = new EntityID(10,45,1);

		actionReqPdu = (pPdu != null) ? pPdu : new ActionRequestPdu();

		actionReqPdu.setPduType( (short) 16 );
		actionReqPdu.setExerciseID(1);
		actionReqPdu.setOriginatingEntityID(origEntityID);
		actionReqPdu.setReceivingEntityID(recvEntityID);
		actionReqPdu.setRequestID(2);
		actionReqPdu.setActionID(0);
		DatumSpecification datumSpec = new DatumSpecification();
		FixedDatum datumElement = new FixedDatum();
		datumElement.setFixedDatumID(10000);
		datumElement.setValue(1);
		datumSpec.addFixedDatum(datumElement);
		// A fresh FixedDatum is built for the second entry instead of reusing the first object.
		// The first entry then keeps ID 10000 and value 1 whether or not addFixedDatum copies its
		// argument.
		datumElement = new FixedDatum();
		datumElement.setFixedDatumID(25000);
		datumElement.setValue(2);
		datumSpec.addFixedDatum(datumElement);
		actionReqPdu.setDatumInformation(datumSpec);
		actionReqPdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the CommentPdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(CommentPdu pPdu)
	{
		EntityID  origEntityID = new EntityID(10,17,1);
		EntityID  recvEntityID = new EntityID(10,45,1);

		commentPdu = (pPdu != null) ? pPdu : new CommentPdu();

		commentPdu.setPduType( (short) 22 );
		commentPdu.setExerciseID(1);
	    commentPdu.setOriginatingEntityID(origEntityID);
	    commentPdu.setReceivingEntityID(recvEntityID);
		DatumSpecification datumSpec = new DatumSpecification();
		FixedDatum datumElement = new FixedDatum();
		datumElement.setFixedDatumID(10000);
		datumElement.setValue(1);
		datumSpec.addFixedDatum(datumElement);
		datumElement = new FixedDatum();
		datumElement.setFixedDatumID(25000);
		datumElement.setValue(2);
		datumSpec.addFixedDatum(datumElement);
		commentPdu.setDatumSpecification(datumSpec);
		commentPdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the DataPdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(DataPdu pPdu)
	{
		EntityID  origEntityID = new EntityID(10,17,1);
		EntityID  recvEntityID = new EntityID(10,45,1);

		dataPdu = (pPdu != null) ? pPdu : new DataPdu();

		dataPdu.setPduType( (short) 20 );
		dataPdu.setExerciseID(1);
	    dataPdu.setOriginatingEntityID(origEntityID);
	    dataPdu.setReceivingEntityID(recvEntityID);
	    // Each request-carrying PDU here uses its own request ID, 1 through 7 across the methods,
	    // so replies to different requests can be told apart.
	    long requestID = 3;
	    dataPdu.setRequestID(requestID);
	    FixedDatum fixedDatum = new FixedDatum();
	    fixedDatum.setFixedDatumID(10000);
	    fixedDatum.setValue(1);
	    DatumSpecification datumSpec = new DatumSpecification();
	    datumSpec.addFixedDatum(fixedDatum);
	    dataPdu.setDatumInformation(datumSpec);
	    dataPdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the DesignatorPdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(DesignatorPdu pPdu)
	{
		EntityID designatingEntityID = new EntityID(10,17,1);
		EntityID designatedEntityID = new EntityID(10,17,2);
		float wavelength = 100.5F;
		float power = 45.0F;
		
		designatorPdu = (pPdu != null) ? pPdu : new DesignatorPdu();

		designatorPdu.setPduType( (short) 24 );
		designatorPdu.setExerciseID(1);
		designatorPdu.setDesignatingEntityID(designatingEntityID);
		designatorPdu.setCodeName(new UnsignedShort(1));
		designatorPdu.setLaserCode((short)0);
		designatorPdu.setDesignatedEntityID(designatedEntityID);
		designatorPdu.setPower(power);
		designatorPdu.setWavelength(wavelength);
		designatorPdu.setSpotLocationInEntityCoords( 1.0F, 1.0F, 1.0F);
		designatorPdu.setSpotLocationInWorldCoords( 200.0, 300.0, 100.0);
		designatorPdu.setDeadReckoningAlgorithm(6);
		designatorPdu.setSpotLinearAcceleration( 2.0F, 3.5F, 4.0F);
		designatorPdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the DetonationPdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(DetonationPdu pPdu)
	{
		EntityID  firingEntityID	=  new EntityID(10,17,1);
		EntityID  targetEntityID	=  new EntityID(10,45,1);
		EntityID  munitionEntityID   =  new EntityID(10,8,1);

		EntityType munitionType = new EntityType();
		munitionType.setKind(1);
		munitionType.setDomain(1);
		munitionType.setCountry(4);

		BurstDescriptor burstDesc = new BurstDescriptor();
		burstDesc.setFuse(9400);
		burstDesc.setMunition(munitionType);
		burstDesc.setQuantity(100);
		burstDesc.setWarhead(1000);
		burstDesc.setRate(1);

		detonationPdu = (pPdu != null) ? pPdu : new DetonationPdu();

		detonationPdu.setPduType( (short) 3 );
		detonationPdu.setExerciseID(1);
		detonationPdu.setFiringEntityID(firingEntityID);
		detonationPdu.setTargetEntityID(targetEntityID);
		detonationPdu.setMunitionID(munitionEntityID);
		detonationPdu.setBurstDescription(burstDesc);
		detonationPdu.setDetonationResult(5);
		detonationPdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the EmissionPdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(EmissionPdu pPdu)
	{
		EntityID emittingEntityID	= new EntityID(10,17,100);
		EntityID targetID_1			= new EntityID(10,17,101);
		EntityID targetID_2			= new EntityID(10,17,102);
		EntityID targetID_3			= new EntityID(10,17,103);
		EntityID targetID_4			= new EntityID(10,17,104);
		EntityID targetID_5			= new EntityID(10,17,105);
		EventID eventID				= new EventID();

		emissionPdu = (pPdu != null) ? pPdu : new EmissionPdu();

		emissionPdu.setPduType( (short) 23 );
		emissionPdu.setExerciseID(1);
		emissionPdu.setEmittingEntityID(emittingEntityID);
		emissionPdu.setEventID(eventID);
		emissionPdu.setStateUpdateIndicator(0);
		// The system count must equal the number of addEmissionSystem calls; exactly one system is
		// added near the end of this method.
		emissionPdu.setNumSystems(1);

		TrackJamTarget target_1 = new TrackJamTarget();
		target_1.setBeamId(1);
		target_1.setEmitterId(1);
		target_1.setEntityID(targetID_1);

		TrackJamTarget target_2 = new TrackJamTarget();
		target_2.setBeamId(1);
		target_2.setEmitterId(1);
		target_2.setEntityID(targetID_2);

		TrackJamTarget target_3 = new TrackJamTarget();
		target_3.setBeamId(2);
		target_3.setEmitterId(1);
		target_3.setEntityID(targetID_3);

		TrackJamTarget target_4 = new TrackJamTarget();
		target_4.setBeamId(2);
		target_4.setEmitterId(1);
		target_4.setEntityID(targetID_4);

		TrackJamTarget target_5 = new TrackJamTarget();
		target_5.setBeamId(2);
		target_5.setEmitterId(1);
		target_5.setEntityID(targetID_5);

		FundamentalParamData newFPD = new FundamentalParamData();
		newFPD.setBeamAzCenter(0);
		newFPD.setBeamAzSweep(0);
		newFPD.setBeamElCenter(0);
		newFPD.setBeamElSweep(0);
		newFPD.setBeamSweepSync(0);
		newFPD.setEffectiveRadiatedPower(0);
		newFPD.setFrequency(0);
		newFPD.setFrequencyRange(0);
		newFPD.setPulseRepetitionFrequency(0);
		newFPD.setPulseWidth(0);

		BeamData beam_1 = new BeamData();
		// Beam data length counts 32-bit words. The beam record without targets is 13 words and
		// each track/jam target adds two, so this beam is 13 + 2*2 = 17 and beam_2 is 13 + 2*3 =
		// 19.
		beam_1.setBeamDataLength(17);
		beam_1.setBeamFunction(5);
		beam_1.setBeamIDNumber(1);
		beam_1.setBeamParameterIndex(1);
		beam_1.setFundamentalParamData(newFPD);
		beam_1.setHighDensityTrackJam(1);
		beam_1.setJammingModeSequence(1);
		// This count must equal the number of addTarget calls that follow: two here, three for
		// beam_2 below.
		beam_1.setNumTargetsInTrackJam(2);
		beam_1.addTarget(target_1);
		beam_1.addTarget(target_2);

		BeamData beam_2 = new BeamData();
		beam_2.setBeamDataLength(19);
		beam_2.setBeamFunction(5);
		beam_2.setBeamIDNumber(2);
		beam_2.setBeamParameterIndex(1);
		// Both beams hold the same FundamentalParamData object, so a change made to newFPD shows
		// up in both beams.
		beam_2.setFundamentalParamData(newFPD);
		beam_2.setHighDensityTrackJam(1);
		beam_2.setJammingModeSequence(1);
		beam_2.setNumTargetsInTrackJam(3);
		beam_2.addTarget(target_3);
		beam_2.addTarget(target_4);
		beam_2.addTarget(target_5);

		EmitterSystem newEmitter = new EmitterSystem();
		newEmitter.setEmitterName(0);
		newEmitter.setEmitterFunction(4);
		newEmitter.setEmitterIDNumber(1);

		EmissionSystem newEmissionSystem = new EmissionSystem();
		// The system data length is 41 words: a 5-word header (length, beam count, padding,
		// emitter system, location) plus 17 and 19 for the two beams. Recompute it whenever a beam
		// or target is added or removed.
		newEmissionSystem.setSystemDataLength(41);
		// The beam count must equal the number of addBeam calls that follow, which add beam_1 and
		// beam_2.
		newEmissionSystem.setNumBeams(2);
		newEmissionSystem.setEmitterSystem(newEmitter);
		newEmissionSystem.setLocationInEntityCoords(1,1,1);
		newEmissionSystem.addBeam(beam_1);
		newEmissionSystem.addBeam(beam_2);

		emissionPdu.addEmissionSystem(newEmissionSystem);
		emissionPdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the EntityStatePdu class.
	//       Parameters  :  pPdu - The PDU to proccess.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(EntityStatePdu pPdu)
	{
		EntityID entityID	=  new EntityID(10,17,1);
		EntityType entityType = new EntityType();
		entityType.setKind(1);
		entityType.setDomain(1);
		entityType.setCountry(4);

		entityStatePdu = (pPdu != null) ? pPdu : new EntityStatePdu();

		entityStatePdu.setPduType( (short) 1 );
		entityStatePdu.setExerciseID(1);
		entityStatePdu.setEntityID(entityID);
		entityStatePdu.setForceID(1);
		entityStatePdu.setEntityType(entityType);
		entityStatePdu.setEntityAppearance(0);
		entityStatePdu.setDeadReckoningAlgorithm(6);
		entityStatePdu.setCapabilities(0);
		//Need to set location, velocity, clocktime
		//Where to get the data for these?
		entityStatePdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the EventReportPdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(EventReportPdu pPdu)
	{
		EntityID  origEntityID = new EntityID(10,17,1);
		EntityID  recvEntityID = new EntityID(10,45,1);

		eventReportPdu = (pPdu != null) ? pPdu : new EventReportPdu();

		eventReportPdu.setPduType( (short) 21 );
		eventReportPdu.setExerciseID(1);
		eventReportPdu.setOriginatingEntityID(origEntityID);
		eventReportPdu.setReceivingEntityID(recvEntityID);
		eventReportPdu.setEventType(8);
		FixedDatum fixedDatum = new FixedDatum();
		fixedDatum.setFixedDatumID(10000);
		fixedDatum.setValue(1);
		DatumSpecification datumSpec = new DatumSpecification();
		datumSpec.addFixedDatum(fixedDatum);
		eventReportPdu.setDatumInformation(datumSpec);
		eventReportPdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the FirePdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(FirePdu pPdu)
	{
		EntityID  firingEntityID	=  new EntityID(10,17,1);
		EntityID  targetEntityID		=  new EntityID(10,45,1);
		EntityID  munitionEntityID   =  new EntityID(10,8,1);

		EntityType munitionType = new EntityType();
		munitionType.setKind(1);
		munitionType.setDomain(1);
		munitionType.setCountry(4);

		// These burst descriptor values and the munition ID (10,8,1) are the same as in the
		// DetonationPdu method, so the fire and detonation describe the same munition. Change both
		// together.
		BurstDescriptor burstDesc = new BurstDescriptor();
		burstDesc.setFuse(9400);
		burstDesc.setMunition(munitionType);
		burstDesc.setQuantity(100);
		burstDesc.setWarhead(1000);
		burstDesc.setRate(1);

		firePdu = (pPdu != null) ? pPdu : new FirePdu();

		firePdu.setPduType( (short) 2 );
		firePdu.setExerciseID(1);
		firePdu.setFiringEntityID(firingEntityID);
		firePdu.setTargetEntityID(targetEntityID);
		firePdu.setMunitionID(munitionEntityID);
		firePdu.setFireMissionIndex(0);
		firePdu.setBurstDescriptor(burstDesc);
		firePdu.setRange(0.0F);
		firePdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the RemoveEntityPdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(RemoveEntityPdu pPdu)
	{
		EntityID  origEntityID = new EntityID(10,17,1);
		EntityID  recvEntityID = new EntityID(10,45,1);

		removeEntityPdu = (pPdu != null) ? pPdu : new RemoveEntityPdu();

		removeEntityPdu.setPduType( (short) 12 );
		removeEntityPdu.setExerciseID(1);
	    removeEntityPdu.setOriginatingEntityID(origEntityID);
	    removeEntityPdu.setReceivingEntityID(recvEntityID);
	    long requestID = 4;
	    removeEntityPdu.setRequestID(requestID);
	    removeEntityPdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the SetDataPdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(SetDataPdu pPdu)
	{
		EntityID  origEntityID		= new EntityID(10,17,1);
		EntityID  recvEntityID		= new EntityID(10,45,1);

		setDataPdu = (pPdu != null) ? pPdu : new SetDataPdu();

		setDataPdu.setPduType( (short) 19 );
		setDataPdu.setExerciseID(1);
	    setDataPdu.setOriginatingEntityID(origEntityID);
	    setDataPdu.setReceivingEntityID(recvEntityID);
	    long requestID = 5;
	    setDataPdu.setRequestID(requestID);
	    FixedDatum fixedDatum = new FixedDatum();
	    fixedDatum.setFixedDatumID(10000);
	    fixedDatum.setValue(1);
	    DatumSpecification datumSpec = new DatumSpecification();
	    datumSpec.addFixedDatum(fixedDatum);
	    setDataPdu.setDatumInformation(datumSpec);
	    setDataPdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the StartResumePdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(StartResumePdu pPdu)
	{
		EntityID  origEntityID = new EntityID(10,17,1);
		EntityID  recvEntityID = new EntityID(10,45,1);

		startResumePdu = (pPdu != null) ? pPdu : new StartResumePdu();

		startResumePdu.setExerciseID(1);
		startResumePdu.setPduType( (short)13 );
		startResumePdu.setOriginatingEntityID(origEntityID);
		startResumePdu.setReceivingEntityID(recvEntityID);
		startResumePdu.setRequestID(6);
		startResumePdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  packagePdu
	//       Description :  Sets the various fields of an instance of the StopFreezePdu class.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void packagePdu(StopFreezePdu pPdu)
	{
		EntityID  origEntityID = new EntityID(10,17,1);
		EntityID  recvEntityID = new EntityID(10,45,1);

		stopFreezePdu = (pPdu != null) ? pPdu : new StopFreezePdu();

		stopFreezePdu.setExerciseID(1);
		stopFreezePdu.setPduType( (short)14 );
		stopFreezePdu.setOriginatingEntityID(origEntityID);
		stopFreezePdu.setReceivingEntityID(recvEntityID);
		stopFreezePdu.setReason(2);
		stopFreezePdu.setFrozenBehavior(1);
		stopFreezePdu.setRequestID(7);
		stopFreezePdu.makeTimestampCurrent();
	}

	//****************************************************************************************************************
	//       Name        :  receive
	//       Description :  Gets the received PDUs from the UDP Socket and prints the type of each one.
	//       Parameters  :  None
	//       Returns     :  None
	//****************************************************************************************************************
	public void receive()
	{
		// The socket wrapper is polled once per call; no vector (null) or an empty one prints
		// nothing and returns.
		Vector pdus = m_oUDPSendReceive.receivedPdus();
		if(pdus != null && pdus.size() > 0)
		{
			Enumeration myEnum = pdus.elements();
			while (myEnum.hasMoreElements())
			{
				// Every element is cast to ProtocolDataUnit; anything else in the vector throws
				// ClassCastException, which ends the loop in main.
				ProtocolDataUnit tempPdu = (ProtocolDataUnit)myEnum.nextElement();
				UnsignedByte pduType = tempPdu.getPduType();
				switch(pduType.shortValue())
				{
				case 1:
					System.out.println("\n*** Received an Entity State PDU ***");  
					break;
				case 2:
					System.out.println("\n*** Received a Fire PDU ***"); 
						break;
				case 3:
					System.out.println("\n*** Received a Detonation PDU ***");
						break;
				case 12:
					System.out.println("\n*** Received a Remove Entity PDU ***"); 
						break;
				case 13:
					System.out.println("\n*** Received a Start/Resume PDU ***"); 
						break;
				case 14:
					System.out.println("\n*** Received a Stop/Freeze PDU ***"); 
						break;
				case 15:
					System.out.println("\n*** Received an Acknowledge PDU ***"); 
					break;
				case 16:
					System.out.println("\n*** Received an Action Request PDU ***"); 
						break;
				case 18:
					System.out.println("\n*** Received a Data Query PDU ***"); 
					break;
				case 19:
					System.out.println("\n*** Received a Set Data PDU ***"); 
						break;
				case 20:
					System.out.println("\n*** Received a Data PDU ***"); 
						break;
				case 21:
					System.out.println("\n*** Received an Event Report PDU ***"); 
						break;
				case 22:
					System.out.println("\n*** Received a Comment PDU ***"); 
						break;
				case 23:
					System.out.println("\n*** Received an Emission PDU ***");  
					break;
				case 24:
					System.out.println("\n*** Received a Designator PDU ***"); 
						break;
				// PDU types with no case above, such as 17, are skipped without output.
				default: break;
				}
			}
		}
	}

	//****************************************************************************************************************
	//       Name        :  send
	//       Description :  Adds a PDU to the queue for processing by the UDP Socket.
	//       Parameters  :  pPdu - The PDU to process.
	//       Returns     :  None
	//****************************************************************************************************************
	public void send(ProtocolDataUnit pPdu)
	{
		// This only adds the PDU to the UDPSendReceive queue; nothing here waits for it to go out.
		m_oUDPSendReceive.addPDUToQueue(pPdu);
	}

	/**
	 * Creates a PduTester and then loops in the receive() method. 
	 * @param args
	 */
	public static void main(String[] args)
	{
		// The constructor binds the port and sets the destination once; failure shows only in the
		// private m_bConnected flag.
		PduTester pduTester = new PduTester();
		boolean runFlag = true;
		
		// runFlag is never cleared, so this loop keeps calling receive() until the process is
		// stopped; nothing in main sends a PDU.
		while(runFlag)
		{
			pduTester.receive();	
		}
	}

}
