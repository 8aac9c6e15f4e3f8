/*
 * Holds the seven parts of an entity type and writes, reads and prints them in one fixed order.
 * Six fields are one byte and country is two, giving the constant length 8. In this class only
 * kind, domain and country have setters; the other four fields change only through deSerialize.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedShort;

/**
 * The kind of an entity: kind 8, domain 8, country 16, category 8, subcategory 8, specific 8 and
 * extra 8 bits, 64 bits in all.
 */
public class EntityType extends PduElement {
    protected UnsignedByte kind = new UnsignedByte();
    protected UnsignedByte domain = new UnsignedByte();
    protected UnsignedShort country = new UnsignedShort();
    protected UnsignedByte category = new UnsignedByte();
    protected UnsignedByte subcategory = new UnsignedByte();
    protected UnsignedByte specific = new UnsignedByte();
    protected UnsignedByte extra = new UnsignedByte();
    /**
     * 8 bytes: six 1-byte fields plus the 2-byte country.
     */
    public static final int sizeOf = 8;

    public void serialize(DataOutputStream outputStream) {
        // Country comes third, between domain and category, and deSerialize must keep this same
        // order.
        kind.serialize(outputStream);
        domain.serialize(outputStream);
        country.serialize(outputStream);
        category.serialize(outputStream);
        subcategory.serialize(outputStream);
        specific.serialize(outputStream);
        extra.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        // Mirrors serialize field for field, so both methods must change together.
        kind.deSerialize(inputStream);
        domain.deSerialize(inputStream);
        country.deSerialize(inputStream);
        category.deSerialize(inputStream);
        subcategory.deSerialize(inputStream);
        specific.deSerialize(inputStream);
        extra.deSerialize(inputStream);
    }

    public int length() {
        return sizeOf;
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        // Prints the seven values joined by dots in wire order: kind, domain, country, category,
        // subcategory, specific, extra.
        printStream.println(buf + "Entity Type: " + kind + "." + domain + "." + country + "." + category
                            + "." + subcategory + "." + specific + "." + extra);
    }

    /**
     * Each setter puts in a new wrapper rather than changing the old one.
     */
    public void setKind(int pKind) {
        kind = new UnsignedByte(pKind);
    }

    public void setDomain(int pDomain) {
        domain = new UnsignedByte(pDomain);
    }

    public void setCountry(int pCountry) {
        country = new UnsignedShort(pCountry);
    }
}
