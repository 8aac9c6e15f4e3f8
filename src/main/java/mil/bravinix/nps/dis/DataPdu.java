package mil.bravinix.nps.dis;

/**
 * A Data PDU (type 20) in the simulation management family, the answer to a Data Query or Set
 * Data PDU. Its layout is that of the Set Data PDU: a 32-bit request ID, 32 bits of padding and
 * the datum information.
 */
public class DataPdu extends SetDataPdu {

    public DataPdu() {
        super.setPduType((short)20);
    }

    public String pduName() {
        return "Data PDU";
    }
}
