package mil.bravinix.nps.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An unsigned 16-bit value, 0 to 65535, written to the wire as two big-endian bytes. The value is
 * held in an int.
 */
public class UnsignedShort implements Cloneable
{
    private int value;

    public UnsignedShort() {
        value = 0;
    }

    /**
     * Keeps the low 16 bits of the argument, so new UnsignedShort(u.shortValue()) gives u back
     * even when shortValue() is negative.
     */
    public UnsignedShort(int pValue) {
        value = pValue & 0xFFFF;
    }

    /**
     * The same 16 bits as a signed short, so values above 32767 come back negative.
     */
    public short shortValue() {
        return (short)value;
    }

    public int intValue() {
        return value;
    }

    public void serialize(DataOutputStream outputStream) {
        try {
            outputStream.writeShort(value);
        }
        catch(IOException ioe) {
            throw new RuntimeException("Error in UnsignedShort.serialize()", ioe);
        }
    }

    public void deSerialize(DataInputStream inputStream) {
        try {
            value = inputStream.readUnsignedShort();
        }
        catch(IOException ioe) {
            throw new RuntimeException("Error in UnsignedShort.deSerialize()", ioe);
        }
    }

    public Object clone() {
        return new UnsignedShort(value);
    }

    public String toString() {
        return Integer.toString(value);
    }
}
