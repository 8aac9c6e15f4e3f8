/*
 * Builds sample DIS PDUs with fixed field values and queues them for UDP transmission on port 3000
 * to the destination named by the dis.destination system property. Each packagePdu overload fills
 * either the caller's PDU or a fresh one. It sets the type code, exercise 1, entity IDs and a
 * current timestamp, then leaves the PDU in a static field. send passes any PDU to the UDP
 * helper's queue. Because those fields start null, packagePdu must run before the field it fills
 * is sent, as main does for the designator PDU.
 */
package testing;

import mil.bravinix.nps.dis.AcknowledgePdu;
import mil.bravinix.nps.dis.BurstDescriptor;
import mil.bravinix.nps.dis.DetonationPdu;
import mil.bravinix.nps.dis.EntityID;
import mil.bravinix.nps.dis.EntityStatePdu;
import mil.bravinix.nps.dis.EntityType;
import mil.bravinix.nps.dis.FirePdu;
import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.dis.RemoveEntityPdu;
import mil.bravinix.nps.dis.StartResumePdu;
import mil.bravinix.nps.dis.StopFreezePdu;
import mil.bravinix.nps.util.UnsignedShort;

import privaVio.DesignatorPdu;
import privaVio.EmissionPdu;

import aldeRel.UDPSendReceive;

public class PduSender
{
	/**
	 * Created on port 3000 in the constructor, and send relies on it being present.
	 */
	private UDPSendReceive m_oUDPSendReceive = null;
	
	private int m_iPortNumber = 0;
	private String m_sDestinationIPAddress = null;
	
	private boolean m_bConnected = false;
	
	/**
	 * Each packagePdu overload fills the PDU it is given, or a new one for null, and stores it in
	 * the matching static field, which main sends afterwards.
	 */
	private static AcknowledgePdu ackPdu;
 	private static DesignatorPdu designatorPdu;
 	private static DetonationPdu detonationPdu;
 	private static EmissionPdu emissionPdu;
 	private static EntityStatePdu entityStatePdu;
 	private static FirePdu firePdu;
 	private static RemoveEntityPdu removeEntityPdu;
 	private static StartResumePdu startResumePdu;
 	private static StopFreezePdu stopFreezePdu;
	
	public PduSender()
	{
		m_iPortNumber = 3000;
		// Uses the same property, default and port as the receiver, so the two pair up without
		// extra setup.
		m_sDestinationIPAddress = System.getProperty("dis.destination", "10.0.27.255");
		
		m_oUDPSendReceive = new UDPSendReceive(m_iPortNumber);
		if(m_oUDPSendReceive != null)
		{
			m_oUDPSendReceive.setDestinationIPAddressAndPort(m_sDestinationIPAddress, m_iPortNumber);
			if(m_oUDPSendReceive.isConnected())
			{
				m_bConnected = true;
			}
		}
	}
	
	/**
	 * The argument is filled in, or may be null for a new PDU. The built PDU is left in ackPdu.
	 * The originator 10/17/1 and receiver 10/45/1 are the same IDs the other samples use.
	 */
	public void packagePdu(AcknowledgePdu pPdu)
	{
		EntityID origEntityID = new EntityID(10,17,1);
		EntityID recvEntityID = new EntityID(10,45,1);
		
		// A non-null argument is modified in place and also becomes the static field, so the
		// caller and ackPdu share one object.
		ackPdu = (pPdu != null) ? pPdu : new AcknowledgePdu();
		// 15 is the code the receiver prints as an Acknowledge PDU. Request ID 1 differs from the
		// remove (2), start/resume (3) and stop/freeze (4) requests built below.
		ackPdu.setPduType((short)15);
		ackPdu.setExerciseID(1);
		ackPdu.setOriginatingEntityID(origEntityID);
		ackPdu.setReceivingEntityID(recvEntityID);
		ackPdu.setAcknowledgeFlag(1);
		ackPdu.setResponseFlag(1);
		ackPdu.setRequestID(1);
		// The timestamp is taken after all other fields are set, and every overload here ends this
		// way.
		ackPdu.makeTimestampCurrent();
	}
	
	public void packagePdu(DesignatorPdu pPdu)
	{
		EntityID designatingEntityID = new EntityID(10,17,1);
		EntityID designatedEntityID = new EntityID(10,17,2);
		float wavelength = 100.50F;
		float power = 45.00F;
		
		designatorPdu = (pPdu != null) ? pPdu : new DesignatorPdu();
		designatorPdu.setPduType((short)24);
		designatorPdu.setExerciseID(1);
		designatorPdu.setDesignatingEntityID(designatingEntityID);
		designatorPdu.setCodeName(new UnsignedShort(1));
		designatorPdu.setLaserCode((short)0);
		designatorPdu.setDesignatedEntityID(designatedEntityID);
		designatorPdu.setPower(power);
		designatorPdu.setWavelength(wavelength);
		// The spot is given both relative to the designating entity and in world coordinates,
		// along with its own dead-reckoning algorithm and linear acceleration.
		designatorPdu.setSpotLocationInEntityCoords(1,1,1);
		designatorPdu.setSpotLocationInWorldCoords(200,300,100);
		designatorPdu.setDeadReckoningAlgorithm(6);
		designatorPdu.setSpotLinearAcceleration(2.00F,3.50F,4.00F);
		designatorPdu.makeTimestampCurrent();
	}

	public void packagePdu(DetonationPdu pPdu)
	{
		EntityID firingEntityID = new EntityID(10,17,1);
		EntityID targetEntityID = new EntityID(10,45,1);
		// The firing, target and munition IDs match those in the FirePdu overload, so a fire and
		// detonation built here refer to the same entities.
		EntityID munitionEntityID = new EntityID(10,8,1);
		
		EntityType munitionType = new EntityType();
		munitionType.setKind(1);
		munitionType.setDomain(1);
		munitionType.setCountry(4);
		
		// The munition type and burst descriptor are built with the same values in the FirePdu
		// overload.
		BurstDescriptor burstDesc = new BurstDescriptor();
		burstDesc.setFuse(9400);
		burstDesc.setMunition(munitionType);
		burstDesc.setQuantity(100);
		burstDesc.setWarhead(1000);
		burstDesc.setRate(1);
		
		detonationPdu = (pPdu != null) ? pPdu : new DetonationPdu();
		detonationPdu.setPduType((short)3);
		detonationPdu.setExerciseID(1);
		detonationPdu.setFiringEntityID(firingEntityID);
		detonationPdu.setTargetEntityID(targetEntityID);
		detonationPdu.setMunitionID(munitionEntityID);
		detonationPdu.setBurstDescription(burstDesc);
		detonationPdu.setDetonationResult(5);
		detonationPdu.makeTimestampCurrent();
	}
	
	public void packagePdu(EntityStatePdu pPdu)
	{
		EntityID entityID = new EntityID(10,17,1);
		EntityType entityType = new EntityType();
		entityType.setKind(1);
		entityType.setDomain(1);
		entityType.setCountry(4);
		
		// Entity 10/17/1 is the same ID used as originator, designator or firer in the other
		// overloads.
		entityStatePdu = (pPdu != null) ? pPdu : new EntityStatePdu();
		entityStatePdu.setPduType((short)1);
		entityStatePdu.setExerciseID(1);
		entityStatePdu.setEntityID(entityID);
		entityStatePdu.setForceID(1);
		entityStatePdu.setEntityType(entityType);
		entityStatePdu.setEntityAppearance(0);
		entityStatePdu.setDeadReckoningAlgorithm(6);
		entityStatePdu.setCapabilities(0);
		entityStatePdu.makeTimestampCurrent();
	}
	
	public void packagePdu(FirePdu pPdu)
	{
		EntityID firingEntityID = new EntityID(10,17,1);
		EntityID targetEntityID = new EntityID(10,45,1);
		EntityID munitionEntityID = new EntityID(10,8,1);
		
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
		
		firePdu = (pPdu != null) ? pPdu : new FirePdu();
		// This overload calls setBurstDescriptor, whereas the DetonationPdu overload calls
		// setBurstDescription for the same kind of object.
		firePdu.setPduType((short)2);
		firePdu.setExerciseID(1);
		firePdu.setFiringEntityID(firingEntityID);
		firePdu.setTargetEntityID(targetEntityID);
		firePdu.setMunitionID(munitionEntityID);
		firePdu.setFireMissionIndex(0);
		firePdu.setBurstDescriptor(burstDesc);
		firePdu.setRange(100);
		firePdu.makeTimestampCurrent();
	}

	public void packagePdu(RemoveEntityPdu pPdu)
	{
		EntityID origEntityID = new EntityID(10,17,1);
		EntityID recvEntityID = new EntityID(10,45,1);
		
		// Type 12 matches the receiver's Remove Entity label.
		removeEntityPdu = (pPdu != null) ? pPdu : new RemoveEntityPdu();
		removeEntityPdu.setPduType((short)12);
		removeEntityPdu.setExerciseID(1);
		removeEntityPdu.setOriginatingEntityID(origEntityID);
		removeEntityPdu.setReceivingEntityID(recvEntityID);
		removeEntityPdu.setRequestID(2);
		removeEntityPdu.makeTimestampCurrent();
	}
	
	public void packagePdu(StartResumePdu pPdu)
	{
		EntityID origEntityID = new EntityID(10,17,1);
		EntityID recvEntityID = new EntityID(10,45,1);
		
		startResumePdu = (pPdu != null) ? pPdu : new StartResumePdu();
		startResumePdu.setExerciseID(1);
		startResumePdu.setPduType((short)13);
		startResumePdu.setOriginatingEntityID(origEntityID);
		startResumePdu.setReceivingEntityID(recvEntityID);
		startResumePdu.setRequestID(3);
		startResumePdu.makeTimestampCurrent();
	}
	
	public void packagePdu(StopFreezePdu pPdu)
	{
		EntityID origEntityID = new EntityID(10,17,1);
		EntityID recvEntityID = new EntityID(10,45,1);
		
		stopFreezePdu = (pPdu != null) ? pPdu : new StopFreezePdu();
		stopFreezePdu.setExerciseID(1);
		stopFreezePdu.setPduType((short)14);
		stopFreezePdu.setOriginatingEntityID(origEntityID);
		stopFreezePdu.setReceivingEntityID(recvEntityID);
		stopFreezePdu.setReason(2);
		stopFreezePdu.setFrozenBehavior(1);
		stopFreezePdu.setRequestID(4);
		stopFreezePdu.makeTimestampCurrent();
	}
	
	public void send(ProtocolDataUnit pPdu)
	{
		// Only adds the PDU to the UDP helper's queue, and nothing here waits for or confirms
		// transmission.
		m_oUDPSendReceive.addPDUToQueue(pPdu);
	}
	
	public static void main(String[] args)
	{
		PduSender pduSender = new PduSender();
		// designatorPdu is still null here, so packagePdu creates a new DesignatorPdu and stores
		// it in the field that the next line reads. Swapping these two calls would pass null to
		// send.
		pduSender.packagePdu(designatorPdu);
		pduSender.send(designatorPdu);
	}
}
