/*
 * Builds and parses the Stop/Freeze PDU on top of the simulation management base, which handles
 * the header and both entity IDs. Only the reason, frozen behavior and request ID are stored in
 * fields. The time and padding are written as fixed zeros and read into objects that are then
 * dropped. serialize and deSerialize must therefore match field by field, or every later value
 * shifts.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedInt;
import mil.bravinix.nps.util.UnsignedShort;

/**
 * A Stop/Freeze PDU (type 14) in the simulation management family. After the entity IDs it
 * carries the real-world time (64 bits: hours 32, time past the hour 32), the reason (8), the
 * frozen behavior (8), 16 bits of padding and a 32-bit request ID. The time is written as zero
 * and read back over.
 */
public class StopFreezePdu extends SimulationManagementFamily {
    protected UnsignedByte reason;
    protected UnsignedByte frozenBehavior;
    protected UnsignedInt requestID;
    public static final int sizeOfVersion5 = 16;

    public StopFreezePdu() {
        super.setPduType((short)14);
        reason = new UnsignedByte();
        frozenBehavior = new UnsignedByte();
        requestID = new UnsignedInt();
    }

    public String pduName() {
        return "Stop/Freeze PDU";
    }

    public void serialize(DataOutputStream outputStream) {
        super.serialize(outputStream);
        // Two zero 32-bit values fill the 8 bytes of the time: hours first, then time past the
        // hour.
        new UnsignedInt(0).serialize(outputStream);
        new UnsignedInt(0).serialize(outputStream);
        reason.serialize(outputStream);
        frozenBehavior.serialize(outputStream);
        new UnsignedShort(0).serialize(outputStream);
        requestID.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        super.deSerialize(inputStream);
        new UnsignedInt().deSerialize(inputStream);
        new UnsignedInt().deSerialize(inputStream);
        reason.deSerialize(inputStream);
        frozenBehavior.deSerialize(inputStream);
        // The 2 padding bytes must be read so that requestID starts at the right offset.
        new UnsignedShort().deSerialize(inputStream);
        requestID.deSerialize(inputStream);
    }

    public int length() {
        // 12 header + 12 entity IDs + 16 body = 40 bytes, which is the value the header length
        // field gets.
        return super.length() + sizeOfVersion5;
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println();
        printStream.println(pduName());
        super.printValues(indentLevel, printStream);
        printStream.println(buf + "reason: " + reason.intValue());
        printStream.println(buf + "frozenBehavior: " + frozenBehavior.intValue());
        printStream.println(buf + "requestID: " + requestID.longValue());
    }

    /**
     * Only the low 8 bits are kept, so 256 becomes 0 and -1 becomes 255.
     */
    public void setReason(int pReason) {
        reason = new UnsignedByte(pReason);
    }

    /**
     * Same 8-bit cut as setReason, for example 300 becomes 44.
     */
    public void setFrozenBehavior(int pFrozenBehavior) {
        frozenBehavior = new UnsignedByte(pFrozenBehavior);
    }

    public void setRequestID(long pRequestID) {
        requestID = new UnsignedInt(pRequestID);
    }
}
