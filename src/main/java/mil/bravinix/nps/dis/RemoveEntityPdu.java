/*
 * Builds and parses the Remove Entity PDU. The simulation management base handles the header and
 * both entity IDs, and this class adds only the request ID after them. For that reason serialize
 * and deSerialize call super first, which keeps the byte order.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedInt;

/**
 * A Remove Entity PDU (type 12) in the simulation management family. After the entity IDs it
 * carries a 32-bit request ID.
 */
public class RemoveEntityPdu extends SimulationManagementFamily {
    protected UnsignedInt requestID;
    public static final int sizeOfVersion5 = 4;

    public RemoveEntityPdu() {
        super.setPduType((short)12);
        requestID = new UnsignedInt();
    }

    public String pduName() {
        return "Remove Entity PDU";
    }

    public void serialize(DataOutputStream outputStream) {
        super.serialize(outputStream);
        requestID.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        super.deSerialize(inputStream);
        requestID.deSerialize(inputStream);
    }

    /**
     * 12 header + 12 entity IDs + 4 request ID = 28 bytes, which is what the header length field
     * receives.
     */
    public int length() {
        return super.length() + sizeOfVersion5;
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println();
        printStream.println(pduName());
        super.printValues(indentLevel, printStream);
        printStream.println(buf + "requestID: " + requestID.longValue());
    }

    /**
     * Only the low 32 bits are kept, so 4294967296 becomes 0 and -1 becomes 4294967295.
     */
    public void setRequestID(long pRequestID) {
        requestID = new UnsignedInt(pRequestID);
    }
}
