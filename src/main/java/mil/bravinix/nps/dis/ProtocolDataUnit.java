package mil.bravinix.nps.dis;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedInt;
import mil.bravinix.nps.util.UnsignedShort;

import privaVio.DesignatorPdu;
import privaVio.EmissionPdu;

/**
 * The 12-byte header every PDU starts with: protocol version 8, exercise ID 8, PDU type 8,
 * protocol family 8, timestamp 32, length 16 (the whole PDU in bytes) and 16 bits of padding.
 */
public abstract class ProtocolDataUnit extends PduElement {
    protected UnsignedByte protocolVersion;
    protected UnsignedByte exerciseID;
    protected UnsignedByte pduType;
    protected UnsignedInt timestamp;
    public static final int sizeOf = 12;

    /**
     * Version 5 (IEEE 1278.1-1995) is the layout every PDU here writes in full.
     */
    public ProtocolDataUnit() {
        protocolVersion = new UnsignedByte(5);
        exerciseID = new UnsignedByte();
        pduType = new UnsignedByte();
        timestamp = new UnsignedInt();
    }

    public abstract String pduName();

    /**
     * Writes the header. The family and the length are not stored: the family follows the PDU
     * type, and the length is what length() of the whole PDU gives.
     */
    public void serialize(DataOutputStream outputStream) {
        protocolVersion.serialize(outputStream);
        exerciseID.serialize(outputStream);
        pduType.serialize(outputStream);
        new UnsignedByte(protocolFamily()).serialize(outputStream);
        timestamp.serialize(outputStream);
        new UnsignedShort(length()).serialize(outputStream);
        new UnsignedShort(0).serialize(outputStream);
    }

    /**
     * Reads the header. The family, length and padding are read only to move past them.
     */
    public void deSerialize(DataInputStream inputStream) {
        UnsignedByte family = new UnsignedByte();
        UnsignedShort pduLength = new UnsignedShort();
        UnsignedShort padding = new UnsignedShort();
        protocolVersion.deSerialize(inputStream);
        exerciseID.deSerialize(inputStream);
        pduType.deSerialize(inputStream);
        family.deSerialize(inputStream);
        timestamp.deSerialize(inputStream);
        pduLength.deSerialize(inputStream);
        padding.deSerialize(inputStream);
    }

    /**
     * The protocol family of the PDU type: 1 entity information, 2 warfare, 5 simulation
     * management, 6 distributed emission regeneration, 0 for any other type.
     */
    protected int protocolFamily() {
        int type = pduType.intValue();
        if (type == 1)
            return 1;
        if (type == 2 || type == 3)
            return 2;
        if (type >= 11 && type <= 22)
            return 5;
        if (type == 23 || type == 24)
            return 6;
        return 0;
    }

    public int length() {
        return sizeOf;
    }

    public void getData(ArrayList<String[]> list, String parent) {
        list.add(new String[] {parent + "_protocolVersion", protocolVersion.toString()});
        list.add(new String[] {parent + "_exerciseID", exerciseID.toString()});
        list.add(new String[] {parent + "_pduType", pduType.toString()});
        list.add(new String[] {parent + "_protocolFamily", Integer.toString(protocolFamily())});
        list.add(new String[] {parent + "_timestamp", timestamp.toString()});
        list.add(new String[] {parent + "_length", Integer.toString(length())});
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = getPaddingOfLength(indentLevel);
        printStream.println(buf + "Protocol Version: " + protocolVersion.intValue());
        printStream.println(buf + "Exercise ID: " + exerciseID.intValue());
        printStream.println(buf + "PDU Type: " + pduType.intValue());
        printStream.println(buf + "Protocol Family: " + protocolFamily());
        printStream.println(buf + "Timestamp: " + timestamp.longValue());
        printStream.println(buf + "Length: " + length());
    }

    /**
     * Field values that help identify the state the PDU was in when an exception was thrown.
     */
    protected String buildExceptionString() {
        return "\n pduType: " + pduType.intValue() + "\n exerciseID: " + exerciseID.intValue();
    }

    /**
     * Returns a copy whose header fields are copies too.
     */
    public Object clone() {
        ProtocolDataUnit newPdu = (ProtocolDataUnit)super.clone();
        newPdu.protocolVersion = (UnsignedByte)protocolVersion.clone();
        newPdu.exerciseID = (UnsignedByte)exerciseID.clone();
        newPdu.pduType = (UnsignedByte)pduType.clone();
        newPdu.timestamp = (UnsignedInt)timestamp.clone();
        return newPdu;
    }

    public UnsignedByte getProtocolVersion() {
        return (UnsignedByte)protocolVersion.clone();
    }

    public UnsignedByte getPduType() {
        return (UnsignedByte)pduType.clone();
    }

    public void setPduType(short pPduType) {
        pduType = new UnsignedByte(pPduType);
    }

    public void setExerciseID(int pExerciseID) {
        exerciseID = new UnsignedByte(pExerciseID);
    }

    /**
     * Sets the timestamp to the time past the hour, in units of 3600 s / 2^31, shifted left one
     * bit. The low bit 0 marks the time as relative.
     */
    public void makeTimestampCurrent() {
        long millisPastHour = System.currentTimeMillis() % 3600000L;
        long units = (long)(millisPastHour * (2147483648.0 / 3600000.0));
        timestamp = new UnsignedInt(units << 1);
    }

    /**
     * Returns that many spaces, for indenting printValues output.
     */
    public static StringBuffer getPaddingOfLength(int pLength) {
        StringBuffer buf = new StringBuffer();
        for (int idx = 0; idx < pLength; idx++)
            buf.append(' ');
        return buf;
    }

    /**
     * Builds the PDU that the bytes hold, read from the start of the array. The PDU type is the
     * third byte of the header. Returns null for a type not handled here, or for bytes that do not
     * parse.
     */
    public static ProtocolDataUnit byteArrayToPdu(byte[] pBytes) {
        ProtocolDataUnit aPdu;
        if (pBytes == null || pBytes.length < sizeOf)
            return null;
        switch (pBytes[2] & 0xFF) {
            case 1 : aPdu = new EntityStatePdu(); break;
            case 2 : aPdu = new FirePdu(); break;
            case 3 : aPdu = new DetonationPdu(); break;
            case 12 : aPdu = new RemoveEntityPdu(); break;
            case 13 : aPdu = new StartResumePdu(); break;
            case 14 : aPdu = new StopFreezePdu(); break;
            case 15 : aPdu = new AcknowledgePdu(); break;
            case 16 : aPdu = new ActionRequestPdu(); break;
            case 19 : aPdu = new SetDataPdu(); break;
            case 20 : aPdu = new DataPdu(); break;
            case 21 : aPdu = new EventReportPdu(); break;
            case 22 : aPdu = new CommentPdu(); break;
            case 23 : aPdu = new EmissionPdu(); break;
            case 24 : aPdu = new DesignatorPdu(); break;
            default : return null;
        }
        try {
            aPdu.deSerialize(new DataInputStream(new ByteArrayInputStream(pBytes)));
        }
        catch (RuntimeException rte) {
            return null;
        }
        return aPdu;
    }
}
