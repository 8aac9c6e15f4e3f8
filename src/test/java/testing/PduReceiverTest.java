/*
 * Builds a PduReceiver on loopback, serializes a Designator PDU, and sends it to port 3000 from a
 * separate socket. Console output is captured so the exact text printed by readPdus can be
 * compared.
 */
package testing;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;

import privaVio.DesignatorPdu;

/**
 * PduReceiver printing what arrives on 127.0.0.1:3000. PduReceiver holds UDP ports 3000 and 8888
 * for the life of this JVM.
 */
public class PduReceiverTest {

    @Test
    public void readPdusPrintsEachPduThatArrivesAndNothingWhenIdle() throws Exception {
        // The property is set only around construction and cleared right after, so other tests do
        // not see it.
        System.setProperty("dis.destination", "127.0.0.1");
        PduReceiver receiver = new PduReceiver();
        System.clearProperty("dis.destination");

        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        new DesignatorPdu().serialize(new DataOutputStream(pdu));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try (DatagramSocket socket = new DatagramSocket()) {
            // Called before anything is sent, so the captured output must stay empty.
            receiver.readPdus();
            assertEquals("", out.toString());
            socket.send(new DatagramPacket(pdu.toByteArray(), pdu.size(), InetAddress.getByName("127.0.0.1"), 3000));
            long deadline = System.currentTimeMillis() + 10000;
            // Polls until the printed line contains "PDU" or ten seconds pass.
            while (!out.toString().contains("PDU") && System.currentTimeMillis() < deadline) {
                receiver.readPdus();
                Thread.sleep(10);
            }
        }
        finally {
            // Restored in finally so a failure inside the loop does not leave later tests writing
            // into the buffer.
            System.setOut(console);
        }
        // Carriage returns are stripped so the expected text matches on any line separator.
        assertEquals("\n# of Pdus in the Vector = 1\n\t Received a Designator PDU\n", out.toString().replace("\r", ""));
    }
}
