package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * The base of the simulation management PDUs (family 5): after the header, the originating entity
 * ID and the receiving entity ID, 6 bytes each.
 */
public abstract class SimulationManagementFamily extends ProtocolDataUnit {
    protected EntityID originatingEntityID;
    protected EntityID receivingEntityID;
    public static final int sizeOf = 12;

    public SimulationManagementFamily() {
        originatingEntityID = new EntityID();
        receivingEntityID = new EntityID();
    }

    public void serialize(DataOutputStream outputStream) {
        super.serialize(outputStream);
        originatingEntityID.serialize(outputStream);
        receivingEntityID.serialize(outputStream);
    }

    public void deSerialize(DataInputStream inputStream) {
        super.deSerialize(inputStream);
        originatingEntityID.deSerialize(inputStream);
        receivingEntityID.deSerialize(inputStream);
    }

    public int length() {
        return super.length() + sizeOf;
    }

    public void getData(ArrayList<String[]> list, String parent) {
        super.getData(list, parent);
        originatingEntityID.getData(list, "originatingEntityID");
        receivingEntityID.getData(list, "receivingEntityID");
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        super.printValues(indentLevel, printStream);
        originatingEntityID.printValues(indentLevel, printStream);
        receivingEntityID.printValues(indentLevel, printStream);
    }

    /**
     * Returns a copy whose entity IDs are copies too.
     */
    public Object clone() {
        SimulationManagementFamily newPdu = (SimulationManagementFamily)super.clone();
        newPdu.originatingEntityID = (EntityID)originatingEntityID.clone();
        newPdu.receivingEntityID = (EntityID)receivingEntityID.clone();
        return newPdu;
    }

    /**
     * Stored without copying, so later changes to the argument show up in this PDU.
     */
    public void setOriginatingEntityID(EntityID pEntityID) {
        originatingEntityID = pEntityID;
    }

    public void setReceivingEntityID(EntityID pEntityID) {
        receivingEntityID = pEntityID;
    }
}
