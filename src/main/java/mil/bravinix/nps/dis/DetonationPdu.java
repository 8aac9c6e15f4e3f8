package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedShort;

/**
 * A Detonation PDU (type 3, warfare family), 104 bytes. After the header: firing entity ID, target
 * entity ID, munition ID, event ID, velocity 96, location in world coordinates 192, burst
 * descriptor 128, location in entity coordinates 96, detonation result 8, number of articulation
 * parameters 8 and 16 bits of padding. The event ID, velocity, both locations and the parameter
 * count are written as zero and read back over.
 */
public class DetonationPdu extends ProtocolDataUnit {
    protected EntityID firingEntityID;
    protected EntityID targetEntityID;
    protected EntityID munitionID;
    protected BurstDescriptor burstDescriptor;
    protected UnsignedByte detonationResult;
    public static final int sizeOfVersion5 = 92;

    public DetonationPdu() {
        super.setPduType((short)3);
        firingEntityID = new EntityID();
        targetEntityID = new EntityID();
        munitionID = new EntityID();
        burstDescriptor = new BurstDescriptor();
        detonationResult = new UnsignedByte();
    }

    public String pduName() {
        return "Detonation PDU";
    }

    public void serialize(DataOutputStream outputStream) {
        super.serialize(outputStream);
        firingEntityID.serialize(outputStream);
        targetEntityID.serialize(outputStream);
        munitionID.serialize(outputStream);
        new EventID().serialize(outputStream);
        new LinearVelocity(0, 0, 0).serialize(outputStream);
        new WorldCoordinate().serialize(outputStream);
        burstDescriptor.serialize(outputStream);
        new EntityCoordinate().serialize(outputStream);
        detonationResult.serialize(outputStream);
        new UnsignedByte(0).serialize(outputStream);
        new UnsignedShort(0).serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        super.deSerialize(inputStream);
        firingEntityID.deSerialize(inputStream);
        targetEntityID.deSerialize(inputStream);
        munitionID.deSerialize(inputStream);
        new EventID().deSerialize(inputStream);
        new LinearVelocity(0, 0, 0).deSerialize(inputStream);
        new WorldCoordinate().deSerialize(inputStream);
        burstDescriptor.deSerialize(inputStream);
        new EntityCoordinate().deSerialize(inputStream);
        detonationResult.deSerialize(inputStream);
        new UnsignedByte().deSerialize(inputStream);
        new UnsignedShort().deSerialize(inputStream);
    }

    public int length() {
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
        burstDescriptor.printValues(indentLevel, printStream);
        printStream.println(buf + "detonationResult: " + detonationResult.intValue());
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

    public void setBurstDescription(BurstDescriptor pBurstDescriptor) {
        burstDescriptor = pBurstDescriptor;
    }

    public void setDetonationResult(int pDetonationResult) {
        detonationResult = new UnsignedByte(pDetonationResult);
    }
}
