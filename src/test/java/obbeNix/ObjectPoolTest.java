/*
 * Dirties a borrowed object, returns it, and borrows again, then checks that the pool hands back
 * the same instance with every change undone.
 */
package obbeNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Vector;
import org.junit.Test;

/**
 * Covers the reuse of pooled objects: a DatagramPacket and a Vector handed back to their pools
 * come out again as the same instance, reset to a clean state.
 */
public class ObjectPoolTest {

    @Test
    public void returnedDatagramPacketIsReusedAndReset() throws Exception {
        DatagramPacketPool pool = new DatagramPacketPool();
        DatagramPacket packet = pool.borrowDatagramPacket();
        // Length, address, port, and the first, tenth and last bytes are all changed, so the reset
        // must cover each of them.
        packet.setLength(10);
        packet.setAddress(InetAddress.getByName("127.0.0.1"));
        packet.setPort(3000);
        byte[] data = packet.getData();
        data[0] = 7;
        data[9] = 9;
        data[data.length - 1] = 1;
        pool.returnDatagramPacket(packet);

        DatagramPacket again = pool.borrowDatagramPacket();
        assertSame(packet, again);
        // After reuse the length is back to the full 1500-byte buffer, the address is null, and
        // the port is 0.
        assertEquals(1500, again.getLength());
        assertNull(again.getAddress());
        assertEquals(0, again.getPort());
        assertEquals(1500, again.getData().length);
        // Every byte is checked, including index 1499, so the whole buffer must be cleared, not
        // just the first length bytes.
        for (byte b : again.getData()) {
            assertEquals(0, b);
        }
    }

    @Test
    public void returnedVectorIsReusedEmpty() {
        VectorPool pool = new VectorPool();
        Vector vector = pool.borrowVector();
        vector.add("one");
        vector.add("two");
        pool.returnVector(vector);

        Vector again = pool.borrowVector();
        assertSame(vector, again);
        // The two added elements are gone, yet assertSame shows the instance itself was reused.
        assertTrue(again.isEmpty());
    }
}
