package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedInt;

/**
 * A Start/Resume PDU (type 13) in the simulation management family. After the entity IDs it
 * carries the real-world time and the simulation time (64 bits each: hours 32, time past the hour
 * 32) and a 32-bit request ID. The two times are written as zero and read back over.
 */
public class StartResumePdu extends SimulationManagementFamily {
    protected UnsignedInt requestID;
    public static final int sizeOfVersion5 = 20;

    public StartResumePdu() {
        super.setPduType((short)13);
        requestID = new UnsignedInt();
    }

    public String pduName() {
        return "Start/Resume PDU";
    }

    public void serialize(DataOutputStream outputStream) {
        super.serialize(outputStream);
        for (int idx = 0; idx < 4; idx++)
            new UnsignedInt(0).serialize(outputStream);
        requestID.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        super.deSerialize(inputStream);
        for (int idx = 0; idx < 4; idx++)
            new UnsignedInt().deSerialize(inputStream);
        requestID.deSerialize(inputStream);
    }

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

    public void setRequestID(long pRequestID) {
        requestID = new UnsignedInt(pRequestID);
    }
}
