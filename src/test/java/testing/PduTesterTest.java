/*
 * Has the shared PduTester build each kind of PDU, then reads the built object from its private
 * static field by reflection. Each PDU is serialized, copied into a 1500-byte zero-filled buffer
 * and decoded. The header, length and field bytes are checked at fixed offsets, and the decoded
 * PDU must write the same bytes again. The final test sends a Designator PDU through the tester's
 * own socket and checks what receive prints.
 */
package testing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import mil.bravinix.nps.dis.AcknowledgePdu;
import mil.bravinix.nps.dis.ActionRequestPdu;
import mil.bravinix.nps.dis.CommentPdu;
import mil.bravinix.nps.dis.DataPdu;
import mil.bravinix.nps.dis.DetonationPdu;
import mil.bravinix.nps.dis.EntityStatePdu;
import mil.bravinix.nps.dis.EventReportPdu;
import mil.bravinix.nps.dis.FirePdu;
import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.dis.RemoveEntityPdu;
import mil.bravinix.nps.dis.SetDataPdu;
import mil.bravinix.nps.dis.StartResumePdu;
import mil.bravinix.nps.dis.StopFreezePdu;

import privaVio.DesignatorPdu;
import privaVio.EmissionPdu;

/**
 * The PDUs PduTester builds, written and read back through ProtocolDataUnit.byteArrayToPdu from a
 * 1500-byte packet buffer as PDUConversionUtility hands it; and PduTester's send and receive over
 * 127.0.0.1. PduTester holds UDP ports 3000 and 8888 for the life of this JVM.
 */
public class PduTesterTest {
    /**
     * Built once for the whole class because the tester holds its UDP ports for the life of the
     * JVM.
     */
    private static PduTester tester;

    @BeforeClass
    public static void startTester() {
        System.setProperty("dis.destination", "127.0.0.1");
        tester = new PduTester();
    }

    @AfterClass
    public static void clearDestination() {
        System.clearProperty("dis.destination");
    }

    /** The PDU that packagePdu left in the PduTester field of that name. */
    private static ProtocolDataUnit built(String fieldName) throws Exception {
        java.lang.reflect.Field field = PduTester.class.getDeclaredField(fieldName);
        field.setAccessible(true);
        // get(null) works because the field is static.
        return (ProtocolDataUnit)field.get(null);
    }

    private static byte[] bytesOf(ProtocolDataUnit pdu) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        pdu.serialize(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    /**
     * Decodes the PDU's bytes from a 1500-byte buffer and checks the type, the family, the length
     * in the header against the bytes written and the standard size, and that the decoded PDU
     * writes the same bytes again. Returns the bytes for the checks of the given fields.
     */
    private static ByteBuffer roundTrip(String fieldName, Class<?> pduClass, int type, int family, int size)
            throws Exception {
        byte[] written = bytesOf(built(fieldName));
        // The trailing zero bytes stand in for the unused rest of a received datagram, so decoding
        // must stop at the PDU's own end.
        byte[] packet = new byte[1500];
        System.arraycopy(written, 0, packet, 0, written.length);
        ProtocolDataUnit decoded = ProtocolDataUnit.byteArrayToPdu(packet);
        assertEquals(pduClass, decoded.getClass());
        assertEquals(type, decoded.getPduType().intValue());
        ByteBuffer buffer = ByteBuffer.wrap(written);
        // Byte 0 is the version 5, byte 1 the exercise 1, byte 2 the type, and byte 3 the family.
        assertEquals(5, buffer.get(0));
        assertEquals(1, buffer.get(1));
        assertEquals(family, buffer.get(3));
        assertEquals(size, written.length);
        // The header length sits in bytes 8 and 9; the mask reads it unsigned so a length above
        // 32767 would still compare correctly.
        assertEquals(written.length, buffer.getShort(8) & 0xFFFF);
        // Byte-for-byte equality catches any field that decoding skips or reorders.
        assertArrayEquals(fieldName, written, bytesOf(decoded));
        return buffer;
    }

    @Test
    public void everyPduTheTesterBuildsComesBackWhole() throws Exception {
        ByteBuffer b;
        // With a null argument, the PDU checked afterwards is the one left in the tester's field;
        // the cast selects the overload.
        tester.packagePdu((EntityStatePdu)null);
        b = roundTrip("entityStatePdu", EntityStatePdu.class, 1, 1, 144);
        assertEquals(17, b.getShort(14));
        assertEquals(1, b.get(18));
        assertEquals(4, b.getShort(22));
        assertEquals(6, b.get(88));

        tester.packagePdu((FirePdu)null);
        b = roundTrip("firePdu", FirePdu.class, 2, 2, 96);
        assertEquals(45, b.getShort(20));
        assertEquals(8, b.getShort(26));
        assertEquals(1000, b.getShort(72));
        assertEquals(9400, b.getShort(74));
        assertEquals(100, b.getShort(76));

        tester.packagePdu((DetonationPdu)null);
        b = roundTrip("detonationPdu", DetonationPdu.class, 3, 2, 104);
        assertEquals(9400, b.getShort(82));
        assertEquals(5, b.get(100));

        // Simulation management: the originating and receiving entities, then the request ID.
        tester.packagePdu((RemoveEntityPdu)null);
        b = roundTrip("removeEntityPdu", RemoveEntityPdu.class, 12, 5, 28);
        assertEquals(17, b.getShort(14));
        assertEquals(45, b.getShort(20));
        assertEquals(4, b.getInt(24));

        tester.packagePdu((StartResumePdu)null);
        assertEquals(6, roundTrip("startResumePdu", StartResumePdu.class, 13, 5, 44).getInt(40));

        tester.packagePdu((StopFreezePdu)null);
        b = roundTrip("stopFreezePdu", StopFreezePdu.class, 14, 5, 40);
        assertEquals(2, b.get(32));
        assertEquals(1, b.get(33));
        assertEquals(7, b.getInt(36));

        tester.packagePdu((AcknowledgePdu)null);
        b = roundTrip("ackPdu", AcknowledgePdu.class, 15, 5, 32);
        // Compares two adjacent 16-bit fields at once, each holding 1.
        assertEquals(0x00010001, b.getInt(24));
        assertEquals(1, b.getInt(28));

        // The datum information: fixed count, variable count, then each ID and value.
        tester.packagePdu((ActionRequestPdu)null);
        b = roundTrip("actionReqPdu", ActionRequestPdu.class, 16, 5, 56);
        assertEquals(2, b.getInt(24));
        assertEquals(2, b.getInt(32));
        assertEquals(25000, b.getInt(48));

        tester.packagePdu((SetDataPdu)null);
        b = roundTrip("setDataPdu", SetDataPdu.class, 19, 5, 48);
        assertEquals(5, b.getInt(24));
        assertEquals(1, b.getInt(32));
        assertEquals(10000, b.getInt(40));

        tester.packagePdu((DataPdu)null);
        assertEquals(3, roundTrip("dataPdu", DataPdu.class, 20, 5, 48).getInt(24));

        tester.packagePdu((EventReportPdu)null);
        b = roundTrip("eventReportPdu", EventReportPdu.class, 21, 5, 48);
        assertEquals(8, b.getInt(24));
        assertEquals(1, b.getInt(44));

        tester.packagePdu((CommentPdu)null);
        b = roundTrip("commentPdu", CommentPdu.class, 22, 5, 48);
        assertEquals(2, b.getInt(24));
        assertEquals(2, b.getInt(44));

        tester.packagePdu((DesignatorPdu)null);
        b = roundTrip("designatorPdu", DesignatorPdu.class, 24, 6, 88);
        assertEquals(2, b.getShort(24));
        assertEquals(45.0f, b.getFloat(28), 0);
        assertEquals(300.0, b.getDouble(56), 0);
        assertEquals(3.5f, b.getFloat(80), 0);
    }

    /**
     * One system of 20 bytes, two beams of 52 bytes with two and three track/jam targets of 8.
     */
    @Test
    public void emissionPduKeepsItsBeamsAndTargets() throws Exception {
        tester.packagePdu((EmissionPdu)null);
        // Expected size is 12 header + 16 = 28, plus the 20-byte system, plus beams of 52 + 2 × 8
        // and 52 + 3 × 8, giving 192 bytes.
        ByteBuffer b = roundTrip("emissionPdu", EmissionPdu.class, 23, 6, 28 + 20 + 52 + 2 * 8 + 52 + 3 * 8);
        // Offset 25 is the system count: 12 header bytes, then the 6-byte entity ID, the 6-byte
        // event ID and the state update byte.
        assertEquals(1, b.get(25));
        // The system starts at 28, and 41 words × 4 = 164 = 20 + 68 + 76 bytes; the beam count 2
        // follows at 29.
        assertEquals(41, b.get(28));
        assertEquals(2, b.get(29));
        // 34 is the emitter function, after the 2 padding bytes and the 2-byte emitter name at 32.
        assertEquals(4, b.get(34));
        assertEquals(17, b.get(48));
        assertEquals(2, b.get(93));
        // Targets of the first beam begin at 48 + 52 = 100, and each target's checked field lies 4
        // bytes in; the next target is 8 bytes on.
        assertEquals(101, b.getShort(104));
        assertEquals(102, b.getShort(112));
        // The second beam starts at 48 + 52 + 2 × 8 = 116, so its target count sits at 116 + 45 =
        // 161, the same offset as 93 in the first beam.
        assertEquals(19, b.get(116));
        assertEquals(3, b.get(161));
        for (int target = 0; target < 3; target++)
            assertEquals(103 + target, b.getShort(172 + target * 8));
    }

    @Test
    public void packagePduFillsThePduItIsGiven() throws Exception {
        DesignatorPdu given = new DesignatorPdu();
        tester.packagePdu(given);
        // 45 is the same power value found at offset 28 of the built Designator PDU.
        assertEquals(45.0f, given.getPower(), 0);
    }

    @Test
    public void receivePrintsWhatSendPutOnTheWire() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            // With nothing sent yet, receive must print nothing.
            tester.receive();
            assertEquals("", out.toString());
            tester.packagePdu((DesignatorPdu)null);
            tester.send(built("designatorPdu"));
            long deadline = System.currentTimeMillis() + 10000;
            // Polls until the "***" marker appears or ten seconds pass.
            while (!out.toString().contains("***") && System.currentTimeMillis() < deadline) {
                tester.receive();
                Thread.sleep(10);
            }
        }
        finally {
            System.setOut(console);
        }
        // Only one line may be printed, so a second copy or a different PDU fails the comparison.
        assertEquals("\n*** Received a Designator PDU ***\n", out.toString().replace("\r", ""));
    }
}
