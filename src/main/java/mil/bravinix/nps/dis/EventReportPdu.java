/*
 * Holds an Event Report PDU's event type and datum information and moves them to and from a stream
 * after the header and entity IDs handled by the base classes. serialize and deSerialize walk the
 * same field order, so a change to one must be matched in the other. The header's length field
 * comes from length(), which counts the datum records present when writing starts.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedInt;

/**
 * An Event Report PDU (type 21) in the simulation management family. After the entity IDs it
 * carries a 32-bit event type, 32 bits of padding and the datum information.
 */
public class EventReportPdu extends SimulationManagementFamily {
    protected UnsignedInt eventType;
    protected DatumSpecification datumInformation;
    /**
     * Counts the event type and the padding word, 4 bytes each; the datum information is sized on
     * its own.
     */
    public static final int sizeOfVersion5 = 8;

    public EventReportPdu() {
        super.setPduType((short)21);
        eventType = new UnsignedInt();
        datumInformation = new DatumSpecification();
    }

    public String pduName() {
        return "Event Report PDU";
    }

    public void serialize(DataOutputStream outputStream) {
        super.serialize(outputStream);
        eventType.serialize(outputStream);
        new UnsignedInt(0).serialize(outputStream);
        datumInformation.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        super.deSerialize(inputStream);
        eventType.deSerialize(inputStream);
        // The padding word is read into a throwaway object only so the datum information starts at
        // the right offset.
        new UnsignedInt().deSerialize(inputStream);
        datumInformation.deSerialize(inputStream);
    }

    public int length() {
        return super.length() + sizeOfVersion5 + datumInformation.length();
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println();
        printStream.println(pduName());
        super.printValues(indentLevel, printStream);
        printStream.println(buf + "eventType: " + eventType.longValue());
        datumInformation.printValues(indentLevel, printStream);
    }

    public void setEventType(int pEventType) {
        eventType = new UnsignedInt(pEventType);
    }

    public void setDatumInformation(DatumSpecification pDatumSpecification) {
        datumInformation = pDatumSpecification;
    }
}
