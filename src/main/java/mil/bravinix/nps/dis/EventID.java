/*
 * Holds the three 16-bit parts of an event ID, all zero at first, and writes, reads and prints
 * them in site, application, event number order. The length is the constant 6.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedShort;

/**
 * Identifies an event by site, application and event number, each 16 bits on the wire.
 */
public class EventID extends PduElement {
    protected UnsignedShort siteID = new UnsignedShort();
    protected UnsignedShort applicationID = new UnsignedShort();
    protected UnsignedShort eventNumber = new UnsignedShort();
    /**
     * 6 bytes: three 16-bit values.
     */
    public static final int sizeOf = 6;

    public void serialize(DataOutputStream outputStream) {
        siteID.serialize(outputStream);
        applicationID.serialize(outputStream);
        eventNumber.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        // Reads into the existing wrappers in the order serialize writes them.
        siteID.deSerialize(inputStream);
        applicationID.deSerialize(inputStream);
        eventNumber.deSerialize(inputStream);
    }

    public int length() {
        return sizeOf;
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        // Prints the three values separated by slashes.
        printStream.println(buf + "Event ID: " + siteID + "/" + applicationID + "/" + eventNumber);
    }
}
