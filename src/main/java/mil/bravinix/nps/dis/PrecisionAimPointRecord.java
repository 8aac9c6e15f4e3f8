/*
 * Holds one precision aimpoint record and moves it between its fields and a binary DIS stream.
 * serialize writes in a fixed order: the type as a 4-byte int, the 2-byte length plus two zero
 * bytes, four coordinate elements, the target entity id, two single bytes and three floats.
 * deSerialize reads that same order, starting from the length. printValues and getData walk the
 * fields in the same order for display and tabular output. The nested coordinate and id objects
 * are created once per instance, and deSerialize acts on those same objects.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import mil.bravinix.nps.util.UnsignedShort;

public class PrecisionAimPointRecord extends PduElement
{
    /**
     * Only printValues, getData and the accessors use this value. serialize always writes the
     * constant type, so setRecordType does not change the bytes sent.
     */
    private int m_iRecordType = type;
    /**
     * The length defaults to 88 and is written out as it was last read or set. Nothing recomputes
     * it from the other fields.
     */
    private UnsignedShort m_oRecordLength = new UnsignedShort(88);
    private WorldCoordinate m_oTargetSpotWorldLocation = new WorldCoordinate(); 
    private EntityCoordinate m_oTargetSpotEntityLocation = new EntityCoordinate(); 
    private EntityCoordinate m_oTargetSpotVelocity = new EntityCoordinate(); 
    private EntityCoordinate m_oTargetSpotAcceleration = new EntityCoordinate();
    private EntityID m_oTargetEntityID = new EntityID();
    /**
     * Held as a signed Java byte, so values 128 to 255 print and export as negative numbers
     * through Byte.toString. For example, 200 shows as -56, while writeByte still sends the same
     * eight bits.
     */
    private byte m_byTargetSpotType; //UINT 8
    private byte m_byBeamSpotShape; //UINT 8
    private float m_fBSCSSemiMajorAxis;
    private float m_fBSCSSemiMinorAxis;
    private float m_fBSCSSemiOrientationAngle;
	public static final int type = 4000;
	
    /**
     * 704 is eight times the default record length of 88. length() returns it whatever the length
     * field holds.
     */
    public static final int sizeOf =		704;

	@Override
	public void deSerialize(DataInputStream inputStream) 
	{
        try
        {
            // Reading begins at the length field. The 4-byte type that serialize puts first is not
            // read here, so the stream must already be past it.
            m_oRecordLength.deSerialize(inputStream);
            // Drops the two padding bytes that serialize writes after the length, keeping the
            // following fields aligned.
            inputStream.skip(2); //Record length is unsigned short instead of unsigned int
            m_oTargetSpotWorldLocation.deSerialize(inputStream);
            m_oTargetSpotEntityLocation.deSerialize(inputStream);
            m_oTargetSpotVelocity.deSerialize(inputStream);
            m_oTargetSpotAcceleration.deSerialize(inputStream);
            m_oTargetEntityID.deSerialize(inputStream);
            m_byTargetSpotType = inputStream.readByte();
            m_byBeamSpotShape = inputStream.readByte();
            m_fBSCSSemiMajorAxis = inputStream.readFloat();
            m_fBSCSSemiMinorAxis = inputStream.readFloat();
            m_fBSCSSemiOrientationAngle = inputStream.readFloat();
        }
        catch(IOException ioe)
        {
			// Any IOException, including the stream ending partway through, becomes an unchecked
			// exception. Fields read before the failure keep their new values.
			throw new RuntimeException("Error in BeamAntennaPattern.deSerialize()");
        }
	}

	@Override
	public int length()
	{
		return sizeOf;
	}
	
	@Override
	public void printValues(int level, PrintStream pps)
	{
        // The header line is printed without padding, while the scalar lines use buf. Nested
        // elements are printed at the same level rather than one deeper.
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(level);
        pps.println("Precision Aimpoint Record ");
        pps.println(buf + "Record Type: " + m_iRecordType);
        pps.println(buf + "Record Length: " + m_oRecordLength.intValue());
        m_oTargetSpotWorldLocation.printValues(level, pps);
        m_oTargetSpotEntityLocation.printValues(level, pps);
        m_oTargetSpotVelocity.printValues(level, pps);
        m_oTargetSpotAcceleration.printValues(level, pps);
        m_oTargetEntityID.printValues(level, pps);
        pps.println(buf + "Target Spot Type: "+ m_byTargetSpotType);
        pps.println(buf + "Beam Spot Shape: "+ m_byBeamSpotShape);
        pps.println(buf + "Spot Semi-Major Axis: "+ m_fBSCSSemiMajorAxis);
        pps.println(buf + "Spot Semi-Minor Axis: "+ m_fBSCSSemiMinorAxis);
        pps.println(buf + "Spot Orientation Angle: "+ m_fBSCSSemiOrientationAngle); 
	}

	@Override
	public void serialize(DataOutputStream outputStream)
	{
        try
        {
        	//Send the record type as an int first
        	//Then send the short of just the record length, padded to 4 bytes
            outputStream.writeInt(type);
            m_oRecordLength.serialize(outputStream);
            // Pads the 2-byte length out to 4 bytes, matching the two bytes deSerialize skips.
            outputStream.writeShort(0);
            m_oTargetSpotWorldLocation.serialize(outputStream);
            m_oTargetSpotEntityLocation.serialize(outputStream);
            m_oTargetSpotVelocity.serialize(outputStream);
            m_oTargetSpotAcceleration.serialize(outputStream);
            m_oTargetEntityID.serialize(outputStream);
            outputStream.writeByte(m_byTargetSpotType);
            outputStream.writeByte(m_byBeamSpotShape);
            outputStream.writeFloat(m_fBSCSSemiMajorAxis);
            outputStream.writeFloat(m_fBSCSSemiMinorAxis);
            outputStream.writeFloat(m_fBSCSSemiOrientationAngle);
        }
        catch(IOException ioe)
        {
			throw new RuntimeException("Error in BeamAntennaPattern.serialize()");
        }
	}

	public byte getBeamSpotShape()
	{
		return m_byBeamSpotShape;
	}

	public void setBeamSpotShape(byte beamSpotShape)
	{
		this.m_byBeamSpotShape = beamSpotShape;
	}

	public byte getTargetSpotType()
	{
		return m_byTargetSpotType;
	}

	public void setTargetSpotType(byte targetSpotType)
	{
		this.m_byTargetSpotType = targetSpotType;
	}

	public float getBSCSSemiMajorAxis()
	{
		return m_fBSCSSemiMajorAxis;
	}

	public void setBSCSSemiMajorAxis(float semiMajorAxis)
	{
		m_fBSCSSemiMajorAxis = semiMajorAxis;
	}

	public float getBSCSSemiMinorAxis()
	{
		return m_fBSCSSemiMinorAxis;
	}

	public void setBSCSSemiMinorAxis(float semiMinorAxis)
	{
		m_fBSCSSemiMinorAxis = semiMinorAxis;
	}

	public float getBSCSSemiOrientationAngle()
	{
		return m_fBSCSSemiOrientationAngle;
	}

	public void setBSCSSemiOrientationAngle(float semiOrientationAngle)
	{
		m_fBSCSSemiOrientationAngle = semiOrientationAngle;
	}

	public int getRecordType() {
		return m_iRecordType;
	}

	public void setRecordType(int recordType) {
		m_iRecordType = recordType;
	}

	/**
	 * Returns the held object itself, so changes made through it show up in later serialize calls.
	 */
	public UnsignedShort getRecordLength() {
		return m_oRecordLength;
	}

	public void setRecordLength(UnsignedShort recordLength) {
		m_oRecordLength = recordLength;
	}

	public EntityID getTargetEntityID() {
		return m_oTargetEntityID;
	}

	/**
	 * Stores the given reference. Later deSerialize calls act on this same object, so the caller's
	 * object sees the new values.
	 */
	public void setTargetEntityID(EntityID targetEntityID) {
		m_oTargetEntityID = targetEntityID;
	}

	public EntityCoordinate getTargetSpotAcceleration() {
		return m_oTargetSpotAcceleration;
	}

	public void setTargetSpotAcceleration(
			EntityCoordinate targetSpotAcceleration) {
		m_oTargetSpotAcceleration = targetSpotAcceleration;
	}

	public EntityCoordinate getTargetSpotEntityLocation() {
		return m_oTargetSpotEntityLocation;
	}

	public void setTargetSpotEntityLocation(
			EntityCoordinate targetSpotEntityLocation) {
		m_oTargetSpotEntityLocation = targetSpotEntityLocation;
	}

	public EntityCoordinate getTargetSpotVelocity() {
		return m_oTargetSpotVelocity;
	}

	public void setTargetSpotVelocity(EntityCoordinate targetSpotVelocity) {
		m_oTargetSpotVelocity = targetSpotVelocity;
	}

	public WorldCoordinate getTargetSpotWorldLocation() {
		return m_oTargetSpotWorldLocation;
	}

	public void setTargetSpotWorldLocation(
			WorldCoordinate targetSpotWorldLocation) {
		m_oTargetSpotWorldLocation = targetSpotWorldLocation;
	}

	public void getData(ArrayList<String[]> data, String father) 
	{
		// Rows are name/value pairs in serialize order. Nested elements receive the fixed label
		// PrecisionAimPointRecord as their parent, not the father argument.
		data.add(new String[] {"RecordType", Integer.toString(m_iRecordType)});
		data.add(new String[] {"RecordLength", m_oRecordLength.toString()});
		m_oTargetSpotWorldLocation.getData(data, "PrecisionAimPointRecord");
		m_oTargetSpotEntityLocation.getData(data, "PrecisionAimPointRecord");
		m_oTargetSpotVelocity.getData(data, "PrecisionAimPointRecord");
		m_oTargetSpotAcceleration.getData(data, "PrecisionAimPointRecord");
		m_oTargetEntityID.getData(data, "PrecisionAimPointRecord");
		data.add(new String[] {"TargetSpotType", Byte.toString(m_byTargetSpotType)});
		data.add(new String[] {"BeamSpotShape", Byte.toString(m_byBeamSpotShape)});
		data.add(new String[] {"SpotSemi-MajorAxis", Float.toString(m_fBSCSSemiMajorAxis)});
		data.add(new String[] {"SpotSemi-MinorAxis", Float.toString(m_fBSCSSemiMinorAxis)});
		data.add(new String[] {"SpotOrientationAngle", Float.toString(m_fBSCSSemiOrientationAngle)});
    }

}
