/*
 * Holds a Set Data PDU's request ID and datum information and moves them to and from a stream
 * after the header and entity IDs. DataPdu reuses this whole layout and changes only the type and
 * name. deSerialize replaces the datum record list with what the stream holds.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedInt;

/**
 * A Set Data PDU (type 19) in the simulation management family. After the entity IDs it carries a
 * 32-bit request ID, 32 bits of padding and the datum information.
 */
public class SetDataPdu extends SimulationManagementFamily {
    protected UnsignedInt requestID;
    protected DatumSpecification datumInformation;
    public static final int sizeOfVersion5 = 8;

    public SetDataPdu() {
        super.setPduType((short)19);
        requestID = new UnsignedInt();
        datumInformation = new DatumSpecification();
    }

    public String pduName() {
        return "Set Data PDU";
    }

    public void serialize(DataOutputStream outputStream) {
        super.serialize(outputStream);
        requestID.serialize(outputStream);
        new UnsignedInt(0).serialize(outputStream);
        datumInformation.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        super.deSerialize(inputStream);
        requestID.deSerialize(inputStream);
        new UnsignedInt().deSerialize(inputStream);
        datumInformation.deSerialize(inputStream);
    }

    public int length() {
        // With no fixed records the PDU is 12 + 12 + 8 + 8 = 40 bytes, and the header's length
        // field is taken from this value when serialize runs.
        return super.length() + sizeOfVersion5 + datumInformation.length();
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println();
        printStream.println(pduName());
        super.printValues(indentLevel, printStream);
        printStream.println(buf + "requestID: " + requestID.longValue());
        datumInformation.printValues(indentLevel, printStream);
    }

    public void setRequestID(long pRequestID) {
        requestID = new UnsignedInt(pRequestID);
    }

    public void setDatumInformation(DatumSpecification pDatumSpecification) {
        // Stores the caller's object, not a copy, so records added to it later change what this
        // PDU writes and its length.
        datumInformation = pDatumSpecification;
    }
}
