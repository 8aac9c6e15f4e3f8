/*
 * Each test runs one UDPSendReceive over loopback. It binds a free port, points the destination at
 * that same port, queues PDUs, and polls receivedPdus() until they arrive or ten seconds pass. The
 * interface is shut down before the assertions run. PDUConversionUtility is a singleton shared by
 * every interface, so later tests first pause to let the previous interface's conversion thread
 * end.
 */
package aldeRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

import org.junit.Test;

import mil.bravinix.nps.dis.AcknowledgePdu;
import mil.bravinix.nps.dis.EntityStatePdu;
import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.dis.StopFreezePdu;

import privaVio.DesignatorPdu;

/**
 * The UDP interface sending to itself on 127.0.0.1: PDUs queued on one side come back decoded from
 * receivedPdus() in the order the queue gives them. Its send socket holds UDP port 8888.
 */
public class UDPSendReceiveTest {

    /**
     * Binding port 0 makes the system pick an unused port; the socket is closed at once so the
     * interface under test can bind that number.
     */
    private static int freePort() throws Exception {
        DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /** Polls receivedPdus() until that many PDUs have come in, or ten seconds have passed. */
    private static Vector<ProtocolDataUnit> receive(UDPSendReceive udp, int count) throws Exception {
        Vector<ProtocolDataUnit> received = new Vector<ProtocolDataUnit>();
        // The loop stops on either condition, so a slow or lost delivery returns fewer PDUs than
        // asked for, and the caller's size assertion then reports it.
        long deadline = System.currentTimeMillis() + 10000;
        while (received.size() < count && System.currentTimeMillis() < deadline) {
            // A poll that finds nothing gives null, hence the check; the raw Vector is added as it
            // stands.
            Vector pdus = udp.receivedPdus();
            if (pdus != null)
                received.addAll(pdus);
            Thread.sleep(10);
        }
        return received;
    }

    @Test
    public void queuedPdusComeBackInQueueOrder() throws Exception {
        int port = freePort();
        UDPSendReceive udp = new UDPSendReceive(port);
        assertTrue(udp.isConnected());
        udp.setDestinationIPAddressAndPort("127.0.0.1", port);

        // The conversion thread is held while the queue is filled, so that one pass takes it all.
        PDUConversionUtility conversion = PDUConversionUtility.getInstance();
        // Stopping the shared converter and waiting lets it go idle, so all three PDUs sit in the
        // queue together before it runs again.
        conversion.stopRunning();
        Thread.sleep(200);
        udp.addPDUToQueue(new EntityStatePdu());
        udp.addPDUToQueue(new AcknowledgePdu());
        // Queued last but placed at the front, so the expected order is StopFreeze (14),
        // EntityState (1), Acknowledge (15).
        udp.addPDUToFrontOfQueue(new StopFreezePdu());
        conversion.startRunning();
        // startRunning only sets the flag, so a new thread is needed to run the converter again.
        new Thread(conversion).start();

        Vector<ProtocolDataUnit> received = receive(udp, 3);
        udp.shutdown();
        assertEquals(3, received.size());
        assertEquals(14, received.get(0).getPduType().intValue());
        assertEquals(1, received.get(1).getPduType().intValue());
        assertEquals(15, received.get(2).getPduType().intValue());
    }

    @Test
    public void hostAddressConstructorReceivesOnThatAddress() throws Exception {
        // Lets the conversion thread of a shut-down interface end before a new one starts.
        Thread.sleep(200);
        int port = freePort();
        // This constructor binds the receive socket to the given address; the port it reports must
        // be the one requested.
        UDPSendReceive udp = new UDPSendReceive(port, InetAddress.getByName("127.0.0.1"));
        assertTrue(udp.isConnected());
        assertEquals(port, udp.getReceiveSocketPort());
        udp.setDestinationIPAddressAndPort("127.0.0.1", port);
        udp.addPDUToQueue(new DesignatorPdu());

        Vector<ProtocolDataUnit> received = receive(udp, 1);
        udp.shutdown();
        assertEquals(1, received.size());
        assertTrue(received.get(0) instanceof DesignatorPdu);
    }

    @Test
    public void aDestinationThatDoesNotResolveDropsOnlyItsOwnBatch() throws Exception {
        Thread.sleep(200);
        int port = freePort();
        UDPSendReceive udp = new UDPSendReceive(port);
        // The name cannot resolve, so the EntityState batch sent to it is lost. The 500 ms pause
        // lets that batch be tried before the destination is switched back to loopback.
        udp.setDestinationIPAddressAndPort("no-such-host.invalid", port);
        udp.addPDUToQueue(new EntityStatePdu());
        Thread.sleep(500);
        udp.setDestinationIPAddressAndPort("127.0.0.1", port);
        udp.addPDUToQueue(new AcknowledgePdu());

        Vector<ProtocolDataUnit> received = receive(udp, 1);
        udp.shutdown();
        assertEquals(1, received.size());
        // Only the Acknowledge PDU (type 15) from the second batch arrives, which shows the failed
        // batch did not stop later sends.
        assertEquals(15, received.get(0).getPduType().intValue());
    }

    @Test
    public void shutdownAfterTheReceivePortWasTakenEndsQuietly() throws Exception {
        // Holding the port first makes the interface's bind fail, so it reports not connected;
        // shutdown must still return without throwing.
        DatagramSocket taken = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        UDPSendReceive udp = new UDPSendReceive(taken.getLocalPort(), InetAddress.getByName("127.0.0.1"));
        assertFalse(udp.isConnected());
        udp.shutdown();
        taken.close();
    }
}
