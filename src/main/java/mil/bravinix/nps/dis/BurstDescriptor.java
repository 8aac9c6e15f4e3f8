/*
 * Holds the four 16-bit burst values and the munition type, and writes and reads them in one fixed
 * order. Nested PDU printing calls printValues, and length returns the constant 16 because every
 * part has a fixed size.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedShort;

/**
 * Describes a burst of munitions: the munition's entity type (64 bits), then warhead, fuse,
 * quantity and rate, 16 bits each, 128 bits in all.
 */
public class BurstDescriptor extends PduElement {
    protected EntityType munition = new EntityType();
    protected UnsignedShort warhead = new UnsignedShort();
    protected UnsignedShort fuse = new UnsignedShort();
    protected UnsignedShort quantity = new UnsignedShort();
    protected UnsignedShort rate = new UnsignedShort();
    /**
     * 16 bytes: EntityType's 8 plus 2 for each of the four 16-bit fields.
     */
    public static final int sizeOf = 16;

    public void serialize(DataOutputStream outputStream) {
        // The munition type goes first, and deSerialize reads in the same order, so the two
        // methods must stay in step.
        munition.serialize(outputStream);
        warhead.serialize(outputStream);
        fuse.serialize(outputStream);
        quantity.serialize(outputStream);
        rate.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        munition.deSerialize(inputStream);
        warhead.deSerialize(inputStream);
        fuse.deSerialize(inputStream);
        quantity.deSerialize(inputStream);
        rate.deSerialize(inputStream);
    }

    public int length() {
        // This stays correct only while EntityType keeps its fixed 8 bytes.
        return sizeOf;
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println(buf + "Burst Descriptor");
        munition.printValues(indentLevel, printStream);
        // The numeric fields share one line after the munition's own line.
        printStream.println(buf + "Warhead: " + warhead + ", Fuse: " + fuse + ", Quantity: " + quantity
                            + ", Rate: " + rate);
    }

    /**
     * Stored without copying, so later changes to the argument show up here.
     */
    public void setMunition(EntityType pMunition) {
        munition = pMunition;
    }

    /**
     * Each setter puts in a new wrapper instead of changing the current one.
     */
    public void setWarhead(int pWarhead) {
        warhead = new UnsignedShort(pWarhead);
    }

    public void setFuse(int pFuse) {
        fuse = new UnsignedShort(pFuse);
    }

    public void setQuantity(int pQuantity) {
        quantity = new UnsignedShort(pQuantity);
    }

    public void setRate(int pRate) {
        rate = new UnsignedShort(pRate);
    }
}
