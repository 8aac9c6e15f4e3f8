/*
 * Holds the three 16-bit parts of an entity ID and writes, reads, prints and flattens them in
 * site, application, entity order. clone and the getters hand out new wrappers built from or
 * cloned off the fields, rather than the fields themselves.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import mil.bravinix.nps.util.UnsignedShort;

/**
 * Identifies an entity by site, application and entity number, each 16 bits on the wire.
 */
public class EntityID extends PduElement {
    protected UnsignedShort siteID;
    protected UnsignedShort applicationID;
    protected UnsignedShort entityID;
    /**
     * 6 bytes: three 16-bit values.
     */
    public static final int sizeOf = 6;

    public EntityID() {
        // The no-argument ID is 0/0/0.
        this(0, 0, 0);
    }

    public EntityID(int pSiteID, int pApplicationID, int pEntityID) {
        siteID = new UnsignedShort(pSiteID);
        applicationID = new UnsignedShort(pApplicationID);
        entityID = new UnsignedShort(pEntityID);
    }

    public void serialize(DataOutputStream outputStream) {
        siteID.serialize(outputStream);
        applicationID.serialize(outputStream);
        entityID.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        // Reads into the wrappers this object already holds, in the same order serialize writes.
        siteID.deSerialize(inputStream);
        applicationID.deSerialize(inputStream);
        entityID.deSerialize(inputStream);
    }

    public int length() {
        return sizeOf;
    }

    public void getData(ArrayList<String[]> list, String parent) {
        // With parent "firing" the keys are "firing_siteID", "firing_applicationID" and
        // "firing_entityID".
        list.add(new String[] {parent + "_siteID", siteID.toString()});
        list.add(new String[] {parent + "_applicationID", applicationID.toString()});
        list.add(new String[] {parent + "_entityID", entityID.toString()});
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println(buf + "Entity ID: " + siteID + "/" + applicationID + "/" + entityID);
    }

    public Object clone() {
        // Rebuilds the ID from int values, so the copy gets wrappers of its own.
        return new EntityID(siteID.intValue(), applicationID.intValue(), entityID.intValue());
    }

    public UnsignedShort getSiteID() {
        // Returns a clone rather than the field itself.
        return (UnsignedShort)siteID.clone();
    }

    public UnsignedShort getApplicationID() {
        return (UnsignedShort)applicationID.clone();
    }

    public UnsignedShort getEntityID() {
        return (UnsignedShort)entityID.clone();
    }
}
