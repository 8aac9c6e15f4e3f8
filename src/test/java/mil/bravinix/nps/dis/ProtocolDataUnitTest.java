package mil.bravinix.nps.dis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;

import mil.bravinix.nps.util.UnsignedShort;

import privaVio.BeamData;
import privaVio.DesignatorPdu;
import privaVio.TrackJamTarget;

/**
 * What byteArrayToPdu drops, and the aim point records written and read back. Each record's
 * deSerialize starts after the 32-bit record type that its serialize writes first.
 */
public class ProtocolDataUnitTest {

    private static byte[] bytesOf(PduElement element) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        element.serialize(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    /** Reads the record back from its bytes after the record type, and returns what is left. */
    private static int readBack(PduElement record, byte[] written, int recordType) throws Exception {
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(written));
        assertEquals(recordType, input.readInt());
        record.deSerialize(input);
        return input.available();
    }

    @Test
    public void unknownTypesAndBytesThatDoNotParseGiveNull() {
        byte[] packet = new byte[1500];
        packet[0] = 5;
        for (int type : new int[] {0, 4, 17, 18, 25, 255}) {
            packet[2] = (byte)type;
            assertNull("type " + type, ProtocolDataUnit.byteArrayToPdu(packet));
        }
        // An Emission PDU that claims more systems than the bytes hold.
        byte[] emission = new byte[40];
        emission[2] = 23;
        emission[25] = 3;
        assertNull(ProtocolDataUnit.byteArrayToPdu(emission));
        assertNull(ProtocolDataUnit.byteArrayToPdu(new byte[] {5, 1}));
    }

    /**
     * The record is padded to a 64-bit boundary, not at all when it is aligned already, and reading
     * skips the same padding that writing added, so a record that follows it is read from the right
     * place.
     */
    @Test
    public void areaAimPointRecordComesBackWithItsRecords() throws Exception {
        AreaAimPointRecord record = new AreaAimPointRecord();
        BeamAntennaPattern pattern = new BeamAntennaPattern();
        pattern.setPsi(0.5f);
        pattern.setTheta(-1.25f);
        pattern.setPhi(2.0f);
        record.getBeamAntennaPatterns().add(pattern);
        record.setNumBeamAntennaPatternRecords(new UnsignedShort(1));
        record.getDEDepositionRecords().add(new DEDepositionRecord());
        record.getDEDepositionRecords().add(new DEDepositionRecord());
        record.setNumDEDepositionRecords(new UnsignedShort(2));
        record.setRecordLength(new UnsignedShort(48));
        byte[] written = bytesOf(record);
        assertEquals(48, written.length);

        AreaAimPointRecord decoded = new AreaAimPointRecord();
        assertEquals(0, readBack(decoded, written, AreaAimPointRecord.type));
        assertEquals(1, decoded.getBeamAntennaPatterns().size());
        assertEquals(-1.25f, decoded.getBeamAntennaPatterns().get(0).getTheta(), 0);
        assertEquals(2, decoded.getDEDepositionRecords().size());
        assertArrayEquals(written, bytesOf(decoded));
    }

    @Test
    public void precisionAimPointRecordComesBackWhole() throws Exception {
        PrecisionAimPointRecord record = new PrecisionAimPointRecord();
        record.setTargetSpotWorldLocation(new WorldCoordinate(1.5, -2.5, 3.5));
        record.setTargetSpotVelocity(new EntityCoordinate(4, 5, 6));
        record.setTargetEntityID(new EntityID(10, 17, 2));
        record.setTargetSpotType((byte)3);
        record.setBeamSpotShape((byte)200);
        record.setBSCSSemiOrientationAngle(0.75f);
        byte[] written = bytesOf(record);
        assertEquals(PrecisionAimPointRecord.sizeOf / 8, written.length);

        PrecisionAimPointRecord decoded = new PrecisionAimPointRecord();
        assertEquals(0, readBack(decoded, written, PrecisionAimPointRecord.type));
        assertEquals(-2.5, decoded.getTargetSpotWorldLocation().getY(), 0);
        assertEquals(2, decoded.getTargetEntityID().getEntityID().intValue());
        assertEquals((byte)200, decoded.getBeamSpotShape());
        assertEquals(0.75f, decoded.getBSCSSemiOrientationAngle(), 0);
        assertArrayEquals(written, bytesOf(decoded));
    }

    /** A version that has no case of its own is written with the version 4 fields, and counted so. */
    @Test
    public void designatorLengthCountsWhatAnyVersionWrites() throws Exception {
        byte[] version5 = bytesOf(new DesignatorPdu());
        byte[] packet = new byte[1500];
        System.arraycopy(version5, 0, packet, 0, version5.length);
        packet[0] = 7;
        ProtocolDataUnit decoded = ProtocolDataUnit.byteArrayToPdu(packet);
        byte[] written = bytesOf(decoded);
        assertEquals(12 + DesignatorPdu.sizeOfVersion4, written.length);
        assertEquals(written.length, decoded.length());
        assertEquals(written.length, ((written[8] & 0xFF) << 8) | (written[9] & 0xFF));
    }

    /** Two beams listed under their own parents give no label twice. */
    @Test
    public void beamDataLabelsCarryTheirParent() {
        ArrayList<String[]> list = new ArrayList<String[]>();
        for (String parent : new String[] {"beam1", "beam2"}) {
            BeamData beam = new BeamData();
            beam.addTarget(new TrackJamTarget());
            beam.getData(list, parent);
        }
        HashSet<String> labels = new HashSet<String>();
        for (String[] entry : list)
            assertTrue(entry[0], labels.add(entry[0]));
    }
}
