package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

/**
 * The base of every DIS record and PDU: something that writes itself to a DataOutputStream and
 * reads itself back from a DataInputStream in the same field order.
 */
public abstract class PduElement implements Cloneable {

    /**
     * Writes the fields in wire order. An IOException becomes a RuntimeException.
     */
    public abstract void serialize(DataOutputStream outputStream);

    /**
     * Reads the fields in the order serialize writes them.
     */
    public abstract void deSerialize(DataInputStream inputStream);

    /**
     * The size this element takes on the wire.
     */
    public abstract int length();

    public abstract void printValues(int indentLevel, PrintStream printStream);

    /**
     * A field-by-field copy. Subclasses holding objects replace those with copies of their own.
     */
    public Object clone() {
        try {
            return super.clone();
        }
        catch(CloneNotSupportedException cnse) {
            throw new RuntimeException("Error in PduElement.clone()", cnse);
        }
    }
}
