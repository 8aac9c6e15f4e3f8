/*
 * Writes and reads one deposition record: the entity ID, a 16-bit zero pad, then the peak
 * irradiance. An IOException from the stream is rethrown as a RuntimeException, so callers need
 * not declare it. getData flattens the record into name/value pairs under a caller-given prefix.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * A directed energy deposition record: the entity ID, 16 bits of padding and the peak irradiance
 * as a 32-bit float.
 */
public class DEDepositionRecord extends PduElement
{
    /**
     * Size in bits, as AreaAimPointRecord counts: 48 + 16 + 32 = 96.
     */
    public static int sizeOf = 96 ;
    /**
     * Starts as an all-zero ID, so a new record can be serialized before anything is set.
     */
    private EntityID m_oEntityID = new EntityID() ;
    private float m_fPeakIrradiance ;

    public void deSerialize (DataInputStream inputStream)
    {
        try {
            m_oEntityID.deSerialize (inputStream) ;
            // The pad value is read and thrown away to move past it; serialize always writes 0
            // there.
            inputStream.readShort () ; // padding
            m_fPeakIrradiance = inputStream.readFloat () ;
        }
        catch (IOException ioe)
        { throw new RuntimeException("Error in DEDepositionRecord.deSerialize()"); }
    }

    public int length()
    {
	return sizeOf ;
    }

    public void printValues(int indentLevel, PrintStream printStream)
    {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
	printStream.println ("DE Deposition Record ");
	m_oEntityID.printValues (indentLevel, printStream);
	printStream.println (buf + "Peak Irradiance: " + m_fPeakIrradiance);
    }

    public void serialize (DataOutputStream outputStream)
    {
        try {
            m_oEntityID.serialize (outputStream) ;
            // Keeps the float in the offset that deSerialize expects after the 6-byte ID.
            outputStream.writeShort ((short) 0) ; // padding
            outputStream.writeFloat (m_fPeakIrradiance) ;
        }
        catch(IOException ioe)
        { throw new RuntimeException("Error in DEDepositionRecord.serialize()"); }
    }

    /**
     * With parent "rec" it adds the ID's own entries under "rec_EntityID" and then
     * ("rec_PeakIrradiance", the float as text).
     */
    public void getData (ArrayList<String[]> list, String parent)
    {
	m_oEntityID.getData (list, parent+"_EntityID");
	list.add (new String [] {parent+"_PeakIrradiance", Float.toString(m_fPeakIrradiance)});
    }
}
