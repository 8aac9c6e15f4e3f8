/*
 * Holds the contents of a designator PDU and converts them to and from binary streams, after the
 * header that the base ProtocolDataUnit handles. The contents are the designating and designated
 * entity IDs, code name, laser code, power, wavelength and the spot location in entity and world
 * coordinates; versions 5 and 6 also carry a dead-reckoning byte and a spot acceleration. The
 * protocol version from the base class picks the layout in serialize, deSerialize, length and
 * getPduData, so these must stay in step. Getters hand out clones, while most setters keep the
 * caller's object, and clone builds its copy through those getters. Stream failures become
 * RuntimeExceptions, and read failures have the entity IDs from buildExceptionString appended.
 */
package privaVio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import mil.bravinix.nps.dis.EntityCoordinate;
import mil.bravinix.nps.dis.EntityID;
import mil.bravinix.nps.dis.LinearAcceleration;
import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.dis.WorldCoordinate;
import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedShort;

public class DesignatorPdu extends ProtocolDataUnit {
	/**
	 * This is a compile-time false, so every debug call prints nothing; setting it to true adds
	 * the entering, exiting and byte-count messages on standard output.
	 */
	public static final boolean DEBUG = false;

	/**
	 * The designating and designated IDs are the only fields that buildExceptionString reports,
	 * and they sit in the same stream position in every version's layout.
	 */
	protected EntityID				m_DesignatingEntityID;
	protected UnsignedShort			m_CodeName;
	protected EntityID				m_DesignatedEntityID;
	protected UnsignedShort			m_laserCode;
	protected float					m_fPower;
	protected float					m_fWavelength;
	protected EntityCoordinate		m_SpotLocationInEntityCoords;
	protected WorldCoordinate		m_SpotLocationInWorldCoords;
	/**
	 * These two are written, read and listed only for versions 5 and 6; for version 4 and unknown
	 * versions they keep their constructed or last set values.
	 */
	protected UnsignedByte			m_DeadReckoningAlgorithm;
	protected LinearAcceleration	m_SpotLinearAcceleration;

	protected static void debug(final String pDiagnostic) {
		if (DEBUG)
			System.out.println("DesignatorPdu: " + pDiagnostic);
	}

	/**
	 * Unlike debug, this prints unconditionally, and only the unsupported-encoding path in
	 * serialize uses it.
	 */
	protected static void trace(final String pDiagnostic) {
		System.out.println("DesignatorPdu: " + pDiagnostic);
	}

	/** Constructor */
	public DesignatorPdu() {
		// Basic init.
		pduType = new UnsignedByte(24);
		// Initialize.
		m_DesignatingEntityID = new EntityID();
		// Every field gets a non-null object here, so serialize, getPduData and the
		// clone-returning getters can run before any setter is called.
		m_DesignatedEntityID = new EntityID();
		m_CodeName = new UnsignedShort();
		m_laserCode = new UnsignedShort();
		m_fPower = 0;
		m_fWavelength = 0;
		m_SpotLocationInEntityCoords = new EntityCoordinate();
		m_SpotLocationInWorldCoords = new WorldCoordinate();
		m_DeadReckoningAlgorithm = new UnsignedByte();
		m_SpotLinearAcceleration = new LinearAcceleration(0, 0, 0);
	}

	/** Serialize the object */
	@Override
	public void serialize(final DataOutputStream dos) {
		// These are zero-valued fillers: in versions 5 and 6 one byte and one short go between the
		// dead-reckoning byte and the acceleration, and sizeOfVersion5 and sizeOfVersion6 count
		// them.
		UnsignedByte bytePadding = new UnsignedByte(0);
		UnsignedShort shortPadding = new UnsignedShort(0);

		debug("Entering DesignatorPdu::serialize");
		try { // Main try block for the method

			// Serialize the ProtocolDataUnit
			super.serialize(dos);

			// The cases switch on the header version, and each case must write exactly the bytes
			// that length() counts for that version, or the two will disagree.
			switch (getProtocolVersion().shortValue()) {
				case 4:
					m_DesignatingEntityID.serialize(dos);
					m_CodeName.serialize(dos);
					m_DesignatedEntityID.serialize(dos);
					m_laserCode.serialize(dos);
					dos.writeFloat(m_fPower);
					dos.writeFloat(m_fWavelength);
					m_SpotLocationInEntityCoords.serialize(dos);
					m_SpotLocationInWorldCoords.serialize(dos);
					break;
				// Versions 5 and 6 write identical bytes: the version 4 sequence, then the
				// dead-reckoning byte, three padding bytes and the acceleration.
				case 5:
					m_DesignatingEntityID.serialize(dos);
					m_CodeName.serialize(dos);
					m_DesignatedEntityID.serialize(dos);
					m_laserCode.serialize(dos);
					dos.writeFloat(m_fPower);
					dos.writeFloat(m_fWavelength);
					m_SpotLocationInEntityCoords.serialize(dos);
					m_SpotLocationInWorldCoords.serialize(dos);
					m_DeadReckoningAlgorithm.serialize(dos);
					bytePadding.serialize(dos); // 1 byte of padding
					shortPadding.serialize(dos); // 2 bytes of padding
					m_SpotLinearAcceleration.serialize(dos);
					break;
				case 6:
					m_DesignatingEntityID.serialize(dos);
					m_CodeName.serialize(dos);
					m_DesignatedEntityID.serialize(dos);
					m_laserCode.serialize(dos);
					dos.writeFloat(m_fPower);
					dos.writeFloat(m_fWavelength);
					m_SpotLocationInEntityCoords.serialize(dos);
					m_SpotLocationInWorldCoords.serialize(dos);
					m_DeadReckoningAlgorithm.serialize(dos);
					bytePadding.serialize(dos); // 1 byte of padding
					shortPadding.serialize(dos); // 2 bytes of padding
					m_SpotLinearAcceleration.serialize(dos);
					break;
				// Any other version, including those below 4, falls back to the version 4
				// sequence.
				default:
					m_DesignatingEntityID.serialize(dos);
					m_CodeName.serialize(dos);
					m_DesignatedEntityID.serialize(dos);
					m_laserCode.serialize(dos);
					dos.writeFloat(m_fPower);
					dos.writeFloat(m_fWavelength);
					m_SpotLocationInEntityCoords.serialize(dos);
					m_SpotLocationInWorldCoords.serialize(dos);
					break;
			}

			debug("DesignatorPdu serialized " + dos.size());
		} // end of try
		catch (UnsupportedEncodingException never) {
			// UnsupportedEncodingException is a subclass of IOException, so this catch has to stay
			// before the IOException one or it could never run.
			trace("DesignatorPdu Exception: UnsupportedEncodingException.");
			throw new RuntimeException("Error serializing unit - Unsupported encoding.");
		} catch (IOException e) {
			// Both stream failures are rethrown unchecked, so callers of serialize handle no
			// checked IOException.
			throw new RuntimeException("DesignatorPdu Exception: Error serializing unit.");
		}

		debug("Exiting DesignatorPdu::serialize");
	}

	/**
	 * This appends name/value string pairs after those the superclass adds under
	 * "ProtocolDataUnit", and nested types add their own pairs under the given prefix. Unlike
	 * serialize, version 4 and unknown versions share one branch here, and padding is never
	 * listed.
	 */
	public void getPduData(final ArrayList<String[]> list) {
		super.getData(list, "ProtocolDataUnit");
		switch (getProtocolVersion().shortValue()) {
			case 5:
			case 6:
				m_DesignatingEntityID.getData(list, "designatingEntityID");
				list.add(new String[]{"codeName", m_CodeName.toString()});
				m_DesignatedEntityID.getData(list, "designatedEntityID");
				list.add(new String[]{"laserCode", m_laserCode.toString()});
				list.add(new String[]{"Power", Float.toString(m_fPower)});
				list.add(new String[]{"Wavelength", Float.toString(m_fWavelength)});
				m_SpotLocationInEntityCoords.getData(list, "SpotLocationInEntityCoords");
				m_SpotLocationInWorldCoords.getData(list, "SpotLocationInWorldCoords");
				list.add(new String[]{"DeadReckoningAlgorithm", m_DeadReckoningAlgorithm.toString()});
				m_SpotLinearAcceleration.getData(list, "SpotLinearAcceleration");
				break;
			default:
				m_DesignatingEntityID.getData(list, "designatingEntityID");
				list.add(new String[]{"codeName", m_CodeName.toString()});
				m_DesignatedEntityID.getData(list, "designatedEntityID");
				list.add(new String[]{"laserCode", m_laserCode.toString()});
				list.add(new String[]{"Power", Float.toString(m_fPower)});
				list.add(new String[]{"Wavelength", Float.toString(m_fWavelength)});
				m_SpotLocationInEntityCoords.getData(list, "SpotLocationInEntityCoords");
				m_SpotLocationInWorldCoords.getData(list, "SpotLocationInWorldCoords");
				break;
		}
	}

	/** De-serialize the object */
	@Override
	public void deSerialize(final DataInputStream dis) {
		// Values read into these are discarded; they exist only to consume the padding bytes so
		// that the acceleration is read from the right offset.
		UnsignedShort shortPadding = new UnsignedShort(0);
		UnsignedByte bytePadding = new UnsignedByte(0);

		debug("Entering DesignatorPdu::deSerialize");
		// This runs outside the try and before the switch, which picks the body layout from
		// getProtocolVersion(). A failure here propagates without the entity IDs that the catches
		// below append.
		super.deSerialize(dis);

		try {
			// Each case mirrors the matching case in serialize field for field, so changing one
			// without the other breaks round trips.
			switch (getProtocolVersion().shortValue()) {
				case 4:
					m_DesignatingEntityID.deSerialize(dis);
					m_CodeName.deSerialize(dis);
					m_DesignatedEntityID.deSerialize(dis);
					m_laserCode.deSerialize(dis);
					m_fPower = dis.readFloat();
					m_fWavelength = dis.readFloat();
					m_SpotLocationInEntityCoords.deSerialize(dis);
					m_SpotLocationInWorldCoords.deSerialize(dis);
					break;
				case 5:
					m_DesignatingEntityID.deSerialize(dis);
					m_CodeName.deSerialize(dis);
					m_DesignatedEntityID.deSerialize(dis);
					m_laserCode.deSerialize(dis);
					m_fPower = dis.readFloat();
					m_fWavelength = dis.readFloat();
					m_SpotLocationInEntityCoords.deSerialize(dis);
					m_SpotLocationInWorldCoords.deSerialize(dis);
					m_DeadReckoningAlgorithm.deSerialize(dis);
					bytePadding.deSerialize(dis);
					shortPadding.deSerialize(dis);
					m_SpotLinearAcceleration.deSerialize(dis);
					break;
				case 6:
					m_DesignatingEntityID.deSerialize(dis);
					m_CodeName.deSerialize(dis);
					m_DesignatedEntityID.deSerialize(dis);
					m_laserCode.deSerialize(dis);
					m_fPower = dis.readFloat();
					m_fWavelength = dis.readFloat();
					m_SpotLocationInEntityCoords.deSerialize(dis);
					m_SpotLocationInWorldCoords.deSerialize(dis);
					m_DeadReckoningAlgorithm.deSerialize(dis);
					bytePadding.deSerialize(dis);
					shortPadding.deSerialize(dis);
					m_SpotLinearAcceleration.deSerialize(dis);
					break;
				default:
					m_DesignatingEntityID.deSerialize(dis);
					m_CodeName.deSerialize(dis);
					m_DesignatedEntityID.deSerialize(dis);
					m_laserCode.deSerialize(dis);
					m_fPower = dis.readFloat();
					m_fWavelength = dis.readFloat();
					m_SpotLocationInEntityCoords.deSerialize(dis);
					m_SpotLocationInWorldCoords.deSerialize(dis);
					break;
			}
		} // End of try block

		catch (RuntimeException rte) {
			// Fields are read in place, so after a failure the IDs that buildExceptionString
			// reports are either those read so far or the values held before this call.
			String exceptionString = "\n RuntimeException in DesignatorPdu.deSerialize(): Could not de-serialize Values." + buildExceptionString();
			throw new RuntimeException(exceptionString.concat("\n"));
		} catch (IOException ioe) {
			String exceptionString = "\n IOException in DesignatorPdu.deSerialize(): Could not de-serialize Values." + buildExceptionString();
			// Only this branch passes the original exception on as the cause.
			throw new RuntimeException(exceptionString.concat("\n"), ioe);
		}
		debug("Exiting DesignatorPdu::deSerialize");
	}

	@Override
	protected String buildExceptionString() {
		// This adds one line per non-null ID in site_application_entity form; for example, site 1,
		// application 2 and entity 3 give "\n m_DesignatingEntityID: 1_2_3". If both IDs are null,
		// the result stays empty.
		String exceptionString = "";
		if (m_DesignatingEntityID != null) {
			exceptionString = exceptionString.concat("\n m_DesignatingEntityID: " + m_DesignatingEntityID.getSiteID().shortValue() + "_" + m_DesignatingEntityID.getApplicationID().shortValue() + "_"
					+ m_DesignatingEntityID.getEntityID().shortValue());
		}
		if (m_DesignatedEntityID != null) {
			exceptionString = exceptionString.concat("\n m_DesignatedEntityID: " + m_DesignatedEntityID.getSiteID().shortValue() + "_" + m_DesignatedEntityID.getApplicationID().shortValue() + "_"
					+ m_DesignatedEntityID.getEntityID().shortValue());
		}
		return(exceptionString);
	}

	@Override
	public Object clone() {
		// The copy starts from the superclass clone, and then each field is replaced with its
		// getter's result. Object-valued getters go through the field's own clone(), so the new
		// PDU receives those results rather than this PDU's references.
		DesignatorPdu newPdu = (DesignatorPdu) super.clone();
		newPdu.setDesignatingEntityID(getDesignatingEntityID());
		newPdu.setCodeName(getCodeName());
		newPdu.setDesignatedEntityID(getDesignatedEntityID());
		newPdu.setLaserCode(getLaserCode());
		newPdu.setPower(getPower());
		newPdu.setWavelength(getWavelength());
		newPdu.setSpotLocationInEntityCoords(getSpotLocationInEntityCoords());
		newPdu.setSpotLocationInWorldCoords(getSpotLocationInWorldCoords());
		newPdu.setDeadReckoningAlgorithm(getDeadReckoningAlgorithm());
		newPdu.setSpotLinearAcceleration(getSpotLinearAcceleration());
		return newPdu;
	}

	/**
	 * These are body sizes in bytes, added to the superclass length. The 16-byte gap between
	 * version 4 and versions 5 and 6 must equal what serialize writes after the world coordinate
	 * in those versions.
	 */
	public static final int	 sizeOfVersion4	= 60;
	public static final int	 sizeOfVersion5	= 76;
	public static final int	 sizeOfVersion6	= 76;

	@Override
	public int length() {
		switch (getProtocolVersion().shortValue()) {
			case 4:
				return super.length() + sizeOfVersion4;
			case 5:
				return super.length() + sizeOfVersion5;
			case 6:
				return super.length() + sizeOfVersion6;
			// Unknown versions count the version 4 fields, which serialize writes for them.
			default:
				return super.length() + sizeOfVersion4;
		}
	}

	@Override
	public String pduName() {
		return "Designator PDU";
	}

	/** printValues method */
	@Override
	public void printValues(final int columnIndent, final PrintStream ps) {
		if (getProtocolVersion().shortValue() == 5) {
			StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(columnIndent);
			// The body lines use columnIndent through buf, while the superclass block gets one
			// column less, never below zero: 4 becomes 3 and 0 stays 0.
			int superclassIndent = columnIndent;
			if (superclassIndent > 0)
				superclassIndent--;
			ps.println();
			ps.println("Designator PDU printValues()");
			super.printValues(superclassIndent, ps);
			m_DesignatingEntityID.printValues(columnIndent, ps);
			ps.println(buf + "Code Name: " + m_CodeName.intValue());
			m_DesignatedEntityID.printValues(columnIndent, ps);
			ps.println(buf + "Code: " + m_laserCode.intValue());
			ps.println(" Power: " + m_fPower);
			ps.println(" Wavelength: " + m_fWavelength);
			m_SpotLocationInEntityCoords.printValues(columnIndent, ps);
			m_SpotLocationInWorldCoords.printValues(columnIndent, ps);
			ps.println(buf + "Dead-Reckoning Algorithm: " + m_DeadReckoningAlgorithm.intValue());
			m_SpotLinearAcceleration.printValues(columnIndent, ps);
		}
	}

	// Accessor Methods

	/** Returns the ID of the designating entity */
	public EntityID getDesignatingEntityID() {
		// Getters return clone() results, but the object-taking setters store the argument itself,
		// so a caller that keeps an object after setting it still shares that object with this
		// PDU.
		return((EntityID) m_DesignatingEntityID.clone());
	}

	/** Set the ID of the designating entity */
	public void setDesignatingEntityID(final EntityID pEntityID) {
		m_DesignatingEntityID = pEntityID;
	}

	/** Set the ID of the designating entity */
	public void setDesignatingEntityID(final short pSiteID, final short pApplicationID, final short pEntityID) {
		m_DesignatingEntityID = new EntityID(pSiteID, pApplicationID, pEntityID);
	}

	/** Get the code name */
	public UnsignedShort getCodeName() {
		return((UnsignedShort) m_CodeName.clone());
	}

	/** Set the code name */
	public void setCodeName(final UnsignedShort pCodeName) {
		m_CodeName = pCodeName;
	}

	/** Returns the ID of the designated entity */
	public EntityID getDesignatedEntityID() {
		return((EntityID) m_DesignatedEntityID.clone());
	}

	/** Set the ID of the designated entity */
	public void setDesignatedEntityID(final EntityID pEntityID) {
		m_DesignatedEntityID = pEntityID;
	}

	/** Set the ID of the designated entity */
	public void setDesignatedEntityID(final short pSiteID, final short pApplicationID, final short pEntityID) {
		m_DesignatedEntityID = new EntityID(pSiteID, pApplicationID, pEntityID);
	}

	/** Get the laser code */
	public UnsignedShort getLaserCode() {
		return((UnsignedShort) m_laserCode.clone());
	}

	/** Set the laser code */
	public void setLaserCode(final UnsignedShort pCode) {
		// Unlike the other object setters, this builds a new UnsignedShort from the argument's
		// value, so later changes to pCode do not reach this PDU; a null pCode throws
		// NullPointerException.
		m_laserCode = new UnsignedShort(pCode.shortValue());
	}

	/** Set the laser code */
	public void setLaserCode(final short pCode) {
		m_laserCode = new UnsignedShort(pCode);
	}

	/** Get the designator's power output */
	public float getPower() {
		return m_fPower;
	}

	/** Set the designator's power output */
	public void setPower(final float pPower) {
		m_fPower = pPower;
	}

	/** Get the designator's wavelength */
	public float getWavelength() {
		return m_fWavelength;
	}

	/** Set the designator's wavelength */
	public void setWavelength(final float pWavelength) {
		m_fWavelength = pWavelength;
	}

	/** Get the location of the designator spot in world coordinates */
	public WorldCoordinate getSpotLocationInWorldCoords() {
		return((WorldCoordinate) m_SpotLocationInWorldCoords.clone());
	}

	/** Set the location of the designator spot in world coordinates */
	public void setSpotLocationInWorldCoords(final WorldCoordinate pLocation) {
		m_SpotLocationInWorldCoords = pLocation;
	}

	/** Set the location of the designator spot in world coordinates */
	public void setSpotLocationInWorldCoords(final double pX, final double pY, final double pZ) {
		// This replaces the field with a new object, so an object given earlier to the
		// WorldCoordinate overload is no longer shared.
		m_SpotLocationInWorldCoords = new WorldCoordinate(pX, pY, pZ);
	}

	/** Get the location of the designator spot in entity coordinates */
	public EntityCoordinate getSpotLocationInEntityCoords() {
		return((EntityCoordinate) m_SpotLocationInEntityCoords.clone());
	}

	/** Set the location of the designator spot in entity coordinates */
	public void setSpotLocationInEntityCoords(final EntityCoordinate pLocation) {
		m_SpotLocationInEntityCoords = pLocation;
	}

	/** Set the location of the designator spot in entity coordinates */
	public void setSpotLocationInEntityCoords(final float pX, final float pY, final float pZ) {
		// As with the world coordinate, this installs a new object instead of changing the one
		// already held.
		m_SpotLocationInEntityCoords = new EntityCoordinate(pX, pY, pZ);
	}

	/** Get the dead-reckoning algorithm */
	public UnsignedByte getDeadReckoningAlgorithm() {
		return((UnsignedByte) m_DeadReckoningAlgorithm.clone());
	}

	/** Set the dead-reckoning algorithm */
	public void setDeadReckoningAlgorithm(final UnsignedByte pDeadReckoningAlgorithm) {
		m_DeadReckoningAlgorithm = pDeadReckoningAlgorithm;
	}

	/** Set the dead-reckoning algorithm */
	public void setDeadReckoningAlgorithm(final int pDeadReckoningAlgorithm) {
		// The int goes to UnsignedByte unchanged, with no range check in this method.
		m_DeadReckoningAlgorithm = new UnsignedByte(pDeadReckoningAlgorithm);
	}

	/** Get the spot's linear acceleration */
	public LinearAcceleration getSpotLinearAcceleration() {
		return((LinearAcceleration) m_SpotLinearAcceleration.clone());
	}

	/** Set the spot's linear acceleration */
	public void setSpotLinearAcceleration(final LinearAcceleration pAcceleration) {
		m_SpotLinearAcceleration = pAcceleration;
	}

	/** Set the spot's linear acceleration */
	public void setSpotLinearAcceleration(final float pX, final float pY, final float pZ) {
		// This changes the held acceleration through setValues instead of replacing it, so an
		// object given earlier to setSpotLinearAcceleration(LinearAcceleration) is updated as
		// well.
		m_SpotLinearAcceleration.setValues(pX, pY, pZ);
	}

} // end of DesignatorPdu
