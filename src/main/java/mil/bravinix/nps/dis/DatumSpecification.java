package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Vector;

import mil.bravinix.nps.util.UnsignedInt;

/**
 * The datum information of the simulation management PDUs: the number of fixed datum records
 * (32 bits), the number of variable datum records (32 bits), then the fixed records. No variable
 * records are held, so that count is written as 0.
 */
public class DatumSpecification extends PduElement {
    protected Vector<FixedDatum> fixedDatums = new Vector<FixedDatum>();
    public static final int sizeOf = 8;

    /**
     * The fixed record count is the size of the list.
     */
    public void serialize(DataOutputStream outputStream) {
        new UnsignedInt(fixedDatums.size()).serialize(outputStream);
        new UnsignedInt(0).serialize(outputStream);
        for (int idx = 0; idx < fixedDatums.size(); idx++)
            fixedDatums.elementAt(idx).serialize(outputStream);
    }

    /**
     * Replaces the list with as many fixed records as the count read says. The variable record
     * count is read only to move past it.
     */
    public void deSerialize(DataInputStream inputStream) {
        UnsignedInt numFixed = new UnsignedInt();
        UnsignedInt numVariable = new UnsignedInt();
        numFixed.deSerialize(inputStream);
        numVariable.deSerialize(inputStream);
        fixedDatums = new Vector<FixedDatum>();
        for (long idx = 0; idx < numFixed.longValue(); idx++) {
            FixedDatum datum = new FixedDatum();
            datum.deSerialize(inputStream);
            fixedDatums.addElement(datum);
        }
    }

    public int length() {
        return sizeOf + fixedDatums.size() * FixedDatum.sizeOf;
    }

    public void getData(ArrayList<String[]> list, String parent) {
        list.add(new String[] {parent + "_numberOfFixedDatums", Integer.toString(fixedDatums.size())});
        // Records are labelled from 1, for example "datumInformation_fixedDatumID:1".
        for (int idx = 0; idx < fixedDatums.size(); idx++) {
            FixedDatum datum = fixedDatums.elementAt(idx);
            list.add(new String[] {parent + "_fixedDatumID:" + (idx + 1), datum.fixedDatumID.toString()});
            list.add(new String[] {parent + "_value:" + (idx + 1), datum.value.toString()});
        }
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println(buf + "Number of Fixed Datums: " + fixedDatums.size());
        for (int idx = 0; idx < fixedDatums.size(); idx++)
            fixedDatums.elementAt(idx).printValues(indentLevel + 4, printStream);
    }

    /**
     * The copy holds a list of its own with copies of the records.
     */
    public Object clone() {
        DatumSpecification newSpec = new DatumSpecification();
        for (int idx = 0; idx < fixedDatums.size(); idx++)
            newSpec.addFixedDatum((FixedDatum)fixedDatums.elementAt(idx).clone());
        return newSpec;
    }

    /**
     * Stores the caller's record, not a copy.
     */
    public void addFixedDatum(FixedDatum pFixedDatum) {
        fixedDatums.addElement(pFixedDatum);
    }
}
