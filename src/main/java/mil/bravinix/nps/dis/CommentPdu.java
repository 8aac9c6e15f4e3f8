/*
 * Builds, writes and reads a Comment PDU. The base classes handle the header and the two entity
 * IDs, and one datum specification follows them, so the PDU length grows with the number of fixed
 * records.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

/**
 * A Comment PDU (type 22) in the simulation management family. After the entity IDs it carries
 * the datum specification alone.
 */
public class CommentPdu extends SimulationManagementFamily {
    protected DatumSpecification datumSpecification;

    public CommentPdu() {
        super.setPduType((short)22);
        datumSpecification = new DatumSpecification();
    }

    public String pduName() {
        return "Comment PDU";
    }

    public void serialize(DataOutputStream outputStream) {
        super.serialize(outputStream);
        datumSpecification.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        super.deSerialize(inputStream);
        datumSpecification.deSerialize(inputStream);
    }

    public int length() {
        // With no fixed records this gives 12 + 12 + 8 = 32 bytes. The header that serialize
        // writes takes its length field from this call, so records added before writing are
        // counted.
        return super.length() + datumSpecification.length();
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        printStream.println();
        printStream.println(pduName());
        super.printValues(indentLevel, printStream);
        datumSpecification.printValues(indentLevel, printStream);
    }

    public void setDatumSpecification(DatumSpecification pDatumSpecification) {
        datumSpecification = pDatumSpecification;
    }
}
