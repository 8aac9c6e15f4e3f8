/*
 * Holds one fixed datum record as two unsigned 32-bit values. serialize writes them and
 * deSerialize reads them back in the same order, datum ID first, for eight bytes in total.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedInt;

/**
 * One fixed datum record: a 32-bit datum ID and a 32-bit value.
 */
public class FixedDatum extends PduElement {
    protected UnsignedInt fixedDatumID = new UnsignedInt();
    protected UnsignedInt value = new UnsignedInt();
    public static final int sizeOf = 8;

    public void serialize(DataOutputStream outputStream) {
        fixedDatumID.serialize(outputStream);
        value.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        fixedDatumID.deSerialize(inputStream);
        value.deSerialize(inputStream);
    }

    public int length() {
        return sizeOf;
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        // Both values print as decimal numbers through UnsignedInt.toString.
        printStream.println(buf + "Fixed Datum ID: " + fixedDatumID + ", Value: " + value);
    }

    /**
     * A negative int keeps its low 32 bits, so -1 is stored as 4294967295.
     */
    public void setFixedDatumID(int pFixedDatumID) {
        fixedDatumID = new UnsignedInt(pFixedDatumID);
    }

    public void setValue(int pValue) {
        value = new UnsignedInt(pValue);
    }
}
