/*
 * Holds three float angles, psi, theta and phi, and reads and writes them in that order as 32-bit
 * floats. Any IOException is rethrown as a RuntimeException without its cause. Its size is given
 * as 96 in bits, the unit AreaAimPointRecord uses when it adds up record sizes.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

public class BeamAntennaPattern extends PduElement
{
    /**
     * Bits, not bytes: three 32-bit floats make 12 bytes, or 96 bits. AreaAimPointRecord
     * multiplies this by its record count.
     */
    public static int sizeOf = 96 ;
    private float m_fPsi ;
    private float m_fTheta ;
    private float m_fPhi ;

    public void deSerialize (DataInputStream inputStream)
    {
        try {
            m_fPsi = inputStream.readFloat () ;
            m_fTheta = inputStream.readFloat () ;
            m_fPhi = inputStream.readFloat () ;
        }
        catch (IOException  ioe)
        {
            throw new RuntimeException("Error in BeamAntennaPattern.deSerialize()");
	}
    }

    public int length()
    {
	// The same for every instance, because all three fields have a fixed width.
	return sizeOf ;
    }

    public void printValues(int indentLevel, PrintStream printStream)  
    {
        StringBuffer buf =  ProtocolDataUnit.getPaddingOfLength(indentLevel);
	printStream.println ("BeamAntennaPattern ");
	printStream.println (buf + "Psi: " + m_fPsi);
	printStream.println (buf + "Theta: " + m_fTheta);
	printStream.println (buf + "Phi: " + m_fPhi);
    }

    public void serialize (DataOutputStream outputStream)
    {
        try {
            // The order must match deSerialize, psi then theta then phi, or the angles come back
            // swapped.
            outputStream.writeFloat (m_fPsi) ;
            outputStream.writeFloat (m_fTheta) ;
            outputStream.writeFloat (m_fPhi) ;
        }
        catch(IOException ioe)
        { throw new RuntimeException("Error in BeamAntennaPattern.serialize()"); }
    }

    public float getPhi() { return m_fPhi; }
    public void setPhi(float phi) { m_fPhi = phi; }


    public float getPsi() { return m_fPsi; }
    public void setPsi(float psi) { m_fPsi = psi; }


    public float getTheta() { return m_fTheta; }
    public void setTheta(float theta) { m_fTheta = theta; }

    public void getData (ArrayList<String[]> list, String parent)
    {
	// Each name takes the given parent as prefix, for example AreaAimPointRecord_Psi when called
	// from AreaAimPointRecord.getData.
	list.add (new String [] {parent+"_Psi", Float.toString(m_fPsi)});
	list.add (new String [] {parent+"_Theta", Float.toString(m_fTheta)});
	list.add (new String [] {parent+"_Phi", Float.toString(m_fPhi)});
    }
}
