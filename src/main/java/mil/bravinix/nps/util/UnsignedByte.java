package mil.bravinix.nps.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An unsigned 8-bit value, 0 to 255, written to the wire as one byte. Java has no unsigned byte,
 * so the value is held in a short.
 */
public class UnsignedByte implements Cloneable
{
    private short value;

    public UnsignedByte() {
        value = 0;
    }

    /**
     * Keeps the low 8 bits of the argument, so -1 gives 255.
     */
    public UnsignedByte(int pValue) {
        value = (short)(pValue & 0xFF);
    }

    public short shortValue() {
        return value;
    }

    public int intValue() {
        return value;
    }

    public void serialize(DataOutputStream outputStream) {
        try {
            outputStream.writeByte(value);
        }
        catch(IOException ioe) {
            throw new RuntimeException("Error in UnsignedByte.serialize()", ioe);
        }
    }

    public void deSerialize(DataInputStream inputStream) {
        try {
            value = (short)inputStream.readUnsignedByte();
        }
        catch(IOException ioe) {
            throw new RuntimeException("Error in UnsignedByte.deSerialize()", ioe);
        }
    }

    public Object clone() {
        return new UnsignedByte(value);
    }

    /**
     * The number itself, for example "200".
     */
    public String toString() {
        return Short.toString(value);
    }
}
