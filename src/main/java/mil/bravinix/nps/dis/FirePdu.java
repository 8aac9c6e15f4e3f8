/*
 * Builds and parses the Fire PDU. The constructor sets type 2, so the header writes family 2, and
 * byteArrayToPdu picks this class when it sees that type byte. serialize and deSerialize first run
 * the header code, then walk the body in one fixed order. No field holds the event ID, location or
 * velocity, so fresh objects take their place. Reading those into objects that are then dropped
 * keeps the stream aligned, so the burst descriptor and range start at the right offsets. length()
 * is the value the header writes as the PDU length.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedInt;

/**
 * A Fire PDU (type 2, warfare family), 96 bytes. After the header: firing entity ID, target entity
 * ID, munition ID, event ID, fire mission index 32, location in world coordinates 192, burst
 * descriptor 128, velocity 96 and range as a 32-bit float. The event ID, location and velocity are
 * written as zero and read back over.
 */
public class FirePdu extends ProtocolDataUnit {
    protected EntityID firingEntityID;
    protected EntityID targetEntityID;
    protected EntityID munitionID;
    protected UnsignedInt fireMissionIndex;
    protected BurstDescriptor burstDescriptor;
    protected float range;
    /**
     * Body bytes after the 12-byte header are IDs 6+6+6, mission index 4, location 24, burst 16,
     * velocity 12 and range 4, which leaves 6 of the 84 for the event ID.
     */
    public static final int sizeOfVersion5 = 84;

    public FirePdu() {
        super.setPduType((short)2);
        firingEntityID = new EntityID();
        targetEntityID = new EntityID();
        munitionID = new EntityID();
        fireMissionIndex = new UnsignedInt();
        burstDescriptor = new BurstDescriptor();
    }

    public String pduName() {
        return "Fire PDU";
    }

    public void serialize(DataOutputStream outputStream) {
        super.serialize(outputStream);
        firingEntityID.serialize(outputStream);
        targetEntityID.serialize(outputStream);
        munitionID.serialize(outputStream);
        new EventID().serialize(outputStream);
        fireMissionIndex.serialize(outputStream);
        new WorldCoordinate().serialize(outputStream);
        burstDescriptor.serialize(outputStream);
        new LinearVelocity(0, 0, 0).serialize(outputStream);
        try {
            outputStream.writeFloat(range);
        }
        catch(IOException ioe) {
            // The IOException is kept as the cause, and buildExceptionString adds the PDU type and
            // exercise ID to the message.
            throw new RuntimeException("Error in FirePdu.serialize()" + buildExceptionString(), ioe);
        }
    }

    public void deSerialize(DataInputStream inputStream) {
        super.deSerialize(inputStream);
        firingEntityID.deSerialize(inputStream);
        targetEntityID.deSerialize(inputStream);
        munitionID.deSerialize(inputStream);
        new EventID().deSerialize(inputStream);
        fireMissionIndex.deSerialize(inputStream);
        new WorldCoordinate().deSerialize(inputStream);
        burstDescriptor.deSerialize(inputStream);
        new LinearVelocity(0, 0, 0).deSerialize(inputStream);
        try {
            range = inputStream.readFloat();
        }
        catch(IOException ioe) {
            // byteArrayToPdu catches this exception and returns null, so a PDU that stopped
            // partway through reading is never handed out.
            throw new RuntimeException("Error in FirePdu.deSerialize()" + buildExceptionString(), ioe);
        }
    }

    public int length() {
        // The total is 12 + 84 = 96. ProtocolDataUnit.serialize calls length() through this
        // override, so the header's length field holds 96.
        return super.length() + sizeOfVersion5;
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println();
        printStream.println(pduName());
        super.printValues(indentLevel, printStream);
        firingEntityID.printValues(indentLevel, printStream);
        targetEntityID.printValues(indentLevel, printStream);
        munitionID.printValues(indentLevel, printStream);
        // The event ID, location and velocity are not printed because no field holds them.
        printStream.println(buf + "fireMissionIndex: " + fireMissionIndex.longValue());
        burstDescriptor.printValues(indentLevel, printStream);
        printStream.println(buf + "range: " + range);
    }

    /**
     * The IDs and the burst descriptor are stored without copying, so later changes to an
     * argument show up in this PDU.
     */
    public void setFiringEntityID(EntityID pEntityID) {
        firingEntityID = pEntityID;
    }

    public void setTargetEntityID(EntityID pEntityID) {
        targetEntityID = pEntityID;
    }

    public void setMunitionID(EntityID pEntityID) {
        munitionID = pEntityID;
    }

    /**
     * The int is widened to long and then cut to 32 bits, so -1 is stored as 4294967295.
     */
    public void setFireMissionIndex(int pFireMissionIndex) {
        fireMissionIndex = new UnsignedInt(pFireMissionIndex);
    }

    public void setBurstDescriptor(BurstDescriptor pBurstDescriptor) {
        burstDescriptor = pBurstDescriptor;
    }

    public void setRange(float pRange) {
        range = pRange;
    }
}
