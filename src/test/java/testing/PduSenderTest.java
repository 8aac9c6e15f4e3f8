package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import aldeRel.PDUConversionUtility;

import privaVio.DesignatorPdu;

/**
 * PduSender's main with dis.destination set to 127.0.0.1: its Designator PDU arrives decoded on
 * port 3000, which its own UDP interface listens on. PduSender holds UDP ports 3000 and 8888 for
 * the life of this JVM.
 */
public class PduSenderTest {

    @Test
    public void mainSendsItsDesignatorPdu() throws Exception {
        System.setProperty("dis.destination", "127.0.0.1");
        PduSender.main(new String[0]);

        Vector pdus = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (pdus == null && System.currentTimeMillis() < deadline) {
            pdus = PDUConversionUtility.getInstance().getPDUs();
            Thread.sleep(10);
        }
        System.clearProperty("dis.destination");
        assertEquals(1, pdus.size());
        assertTrue(pdus.get(0) instanceof DesignatorPdu);
        assertEquals(2, ((DesignatorPdu)pdus.get(0)).getDesignatedEntityID().getEntityID().intValue());
    }
}
