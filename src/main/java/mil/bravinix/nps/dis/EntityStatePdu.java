package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedInt;

/**
 * An Entity State PDU (type 1, entity information family), 144 bytes. After the header: entity
 * ID, force ID 8, number of articulation parameters 8, entity type 64, alternative entity type 64,
 * linear velocity 96, location 192, orientation 96, appearance 32, dead reckoning algorithm 8,
 * other dead reckoning parameters 120, dead reckoning linear acceleration 96 and angular velocity
 * 96, marking 96 (character set and 11 characters), capabilities 32. The fields no setter reaches
 * are written as zero and read back over.
 */
public class EntityStatePdu extends ProtocolDataUnit {
    protected EntityID entityID;
    protected UnsignedByte forceID;
    protected EntityType entityType;
    protected UnsignedInt entityAppearance;
    protected UnsignedByte deadReckoningAlgorithm;
    protected UnsignedInt capabilities;
    public static final int sizeOfVersion5 = 132;
    /** Bytes of the other dead reckoning parameters. */
    private static final int sizeOfOtherParameters = 15;
    /** Bytes of the marking: the character set and 11 characters. */
    private static final int sizeOfMarking = 12;

    public EntityStatePdu() {
        super.setPduType((short)1);
        entityID = new EntityID();
        forceID = new UnsignedByte();
        entityType = new EntityType();
        entityAppearance = new UnsignedInt();
        deadReckoningAlgorithm = new UnsignedByte();
        capabilities = new UnsignedInt();
    }

    public String pduName() {
        return "Entity State PDU";
    }

    public void serialize(DataOutputStream outputStream) {
        super.serialize(outputStream);
        entityID.serialize(outputStream);
        forceID.serialize(outputStream);
        new UnsignedByte(0).serialize(outputStream);
        entityType.serialize(outputStream);
        new EntityType().serialize(outputStream);
        new LinearVelocity(0, 0, 0).serialize(outputStream);
        new WorldCoordinate().serialize(outputStream);
        new EulerAngle(0, 0, 0).serialize(outputStream);
        entityAppearance.serialize(outputStream);
        deadReckoningAlgorithm.serialize(outputStream);
        for (int idx = 0; idx < sizeOfOtherParameters; idx++)
            new UnsignedByte(0).serialize(outputStream);
        new LinearAcceleration(0, 0, 0).serialize(outputStream);
        new AngularVelocity(0, 0, 0).serialize(outputStream);
        for (int idx = 0; idx < sizeOfMarking; idx++)
            new UnsignedByte(0).serialize(outputStream);
        capabilities.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        super.deSerialize(inputStream);
        entityID.deSerialize(inputStream);
        forceID.deSerialize(inputStream);
        new UnsignedByte().deSerialize(inputStream);
        entityType.deSerialize(inputStream);
        new EntityType().deSerialize(inputStream);
        new LinearVelocity(0, 0, 0).deSerialize(inputStream);
        new WorldCoordinate().deSerialize(inputStream);
        new EulerAngle(0, 0, 0).deSerialize(inputStream);
        entityAppearance.deSerialize(inputStream);
        deadReckoningAlgorithm.deSerialize(inputStream);
        for (int idx = 0; idx < sizeOfOtherParameters; idx++)
            new UnsignedByte().deSerialize(inputStream);
        new LinearAcceleration(0, 0, 0).deSerialize(inputStream);
        new AngularVelocity(0, 0, 0).deSerialize(inputStream);
        for (int idx = 0; idx < sizeOfMarking; idx++)
            new UnsignedByte().deSerialize(inputStream);
        capabilities.deSerialize(inputStream);
    }

    public int length() {
        return super.length() + sizeOfVersion5;
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println();
        printStream.println(pduName());
        super.printValues(indentLevel, printStream);
        entityID.printValues(indentLevel, printStream);
        printStream.println(buf + "forceID: " + forceID.intValue());
        entityType.printValues(indentLevel, printStream);
        printStream.println(buf + "entityAppearance: " + entityAppearance.longValue());
        printStream.println(buf + "deadReckoningAlgorithm: " + deadReckoningAlgorithm.intValue());
        printStream.println(buf + "capabilities: " + capabilities.longValue());
    }

    /**
     * Stored without copying, as is the entity type, so later changes to the argument show up in
     * this PDU.
     */
    public void setEntityID(EntityID pEntityID) {
        entityID = pEntityID;
    }

    public void setForceID(int pForceID) {
        forceID = new UnsignedByte(pForceID);
    }

    public void setEntityType(EntityType pEntityType) {
        entityType = pEntityType;
    }

    public void setEntityAppearance(int pEntityAppearance) {
        entityAppearance = new UnsignedInt(pEntityAppearance);
    }

    public void setDeadReckoningAlgorithm(int pDeadReckoningAlgorithm) {
        deadReckoningAlgorithm = new UnsignedByte(pDeadReckoningAlgorithm);
    }

    public void setCapabilities(int pCapabilities) {
        capabilities = new UnsignedInt(pCapabilities);
    }
}
