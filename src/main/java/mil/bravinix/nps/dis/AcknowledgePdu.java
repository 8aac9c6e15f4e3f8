/*
 * Models an Acknowledge PDU and moves it to and from a byte stream. The constructor sets PDU type
 * 15 and zeroes the three fields. serialize and deSerialize first hand the stream to the
 * simulation management superclass, then handle the acknowledge flag, response flag and request ID
 * in the same order, so the two methods must change together. length adds this class's 8 bytes to
 * the superclass count.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedInt;
import mil.bravinix.nps.util.UnsignedShort;

/**
 * An Acknowledge PDU (type 15) in the simulation management family. After the entity IDs it
 * carries the acknowledge flag (16 bits), the response flag (16 bits) and a 32-bit request ID.
 */
public class AcknowledgePdu extends SimulationManagementFamily {
    protected UnsignedShort acknowledgeFlag;
    protected UnsignedShort responseFlag;
    protected UnsignedInt requestID;
    /**
     * 8 bytes: 2 for each 16-bit flag plus 4 for the 32-bit request ID.
     */
    public static final int sizeOfVersion5 = 8;

    public AcknowledgePdu() {
        // The type is set before any write, so a freshly built PDU serializes as type 15.
        super.setPduType((short)15);
        acknowledgeFlag = new UnsignedShort();
        responseFlag = new UnsignedShort();
        requestID = new UnsignedInt();
    }

    public String pduName() {
        return "Acknowledge PDU";
    }

    public void serialize(DataOutputStream outputStream) {
        // The superclass fields come first on the wire, so the superclass must write before the
        // flags.
        super.serialize(outputStream);
        acknowledgeFlag.serialize(outputStream);
        responseFlag.serialize(outputStream);
        requestID.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        // Must mirror serialize field for field, or every later field is read from the wrong
        // offset.
        super.deSerialize(inputStream);
        acknowledgeFlag.deSerialize(inputStream);
        responseFlag.deSerialize(inputStream);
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
        printStream.println(buf + "acknowledgeFlag: " + acknowledgeFlag.intValue());
        printStream.println(buf + "responseFlag: " + responseFlag.intValue());
        // Read as a long because a 32-bit unsigned value can exceed the int range.
        printStream.println(buf + "requestID: " + requestID.longValue());
    }

    /**
     * Each setter puts in a new wrapper rather than changing the old one.
     */
    public void setAcknowledgeFlag(int pAcknowledgeFlag) {
        acknowledgeFlag = new UnsignedShort(pAcknowledgeFlag);
    }

    public void setResponseFlag(int pResponseFlag) {
        responseFlag = new UnsignedShort(pResponseFlag);
    }

    public void setRequestID(long pRequestID) {
        requestID = new UnsignedInt(pRequestID);
    }
}
