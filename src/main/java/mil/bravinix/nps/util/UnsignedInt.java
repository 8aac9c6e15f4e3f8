package mil.bravinix.nps.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An unsigned 32-bit value, 0 to 4294967295, written to the wire as four big-endian bytes. The
 * value is held in a long.
 */
public class UnsignedInt implements Cloneable
{
    private long value;

    public UnsignedInt() {
        value = 0;
    }

    /**
     * Keeps the low 32 bits of the argument.
     */
    public UnsignedInt(long pValue) {
        value = pValue & 0xFFFFFFFFL;
    }

    /**
     * The same 32 bits as a signed int, so values above 2147483647 come back negative.
     */
    public int intValue() {
        return (int)value;
    }

    public long longValue() {
        return value;
    }

    public void serialize(DataOutputStream outputStream) {
        try {
            outputStream.writeInt((int)value);
        }
        catch(IOException ioe) {
            throw new RuntimeException("Error in UnsignedInt.serialize()", ioe);
        }
    }

    public void deSerialize(DataInputStream inputStream) {
        try {
            value = inputStream.readInt() & 0xFFFFFFFFL;
        }
        catch(IOException ioe) {
            throw new RuntimeException("Error in UnsignedInt.deSerialize()", ioe);
        }
    }

    public Object clone() {
        return new UnsignedInt(value);
    }

    public String toString() {
        return Long.toString(value);
    }
}
