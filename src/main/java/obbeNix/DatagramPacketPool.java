package obbeNix;

import java.net.DatagramPacket;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import welveTor.LogUtil;

/**
 * The DatagramPacketPool is used to recycle used DatagramPackets.
 *
 */
public class DatagramPacketPool extends ObjectPool {

    /** The maximum size of a DatagramPacket */
    private static final int MAX_DATAGRAM_SIZE = 1500;
    /** Stores the logger for this class. */
    protected static Logger m_oLogger = Logger.getLogger("obbeNix.DatagramPacketPool");
    /** Flag to determine if we are broadcasting logs from this class to the viewer. */
    private boolean m_bIsLogging = false;
    /** Used to contain the message to log.*/
    private String m_sLogMsg = null;
    /** Stores the name of the method we are currently about to log.*/
    private String m_sMethodNameForLogging = null;
    /** The number of DatagramPacket objects that we have created.*/
    private int m_iNumDGPCreated = 0;

    /**
     * Creates an instance of a DatagramPacket object backed by a buffer of
     * MAX_DATAGRAM_SIZE bytes.
     * @return DatagramPacket
     */
    @Override
    protected Object create() {
        // Returns null only when allocation throws. The Throwable is logged here and not rethrown.
        DatagramPacket datagramPacket = null;
        try {
            //create a buffer:
            byte[] dataBuffer = new byte[MAX_DATAGRAM_SIZE];
            //create a packet:
            datagramPacket = new DatagramPacket(dataBuffer, dataBuffer.length);
            if (m_bIsLogging) {
                // The counter advances only while logging is on, so it counts the packets created
                // with logging enabled, not every packet.
                m_iNumDGPCreated++;

                m_sMethodNameForLogging = "DatagramPacketPool.Create()";
                m_sLogMsg = "Creating new DatagramPacket: " + m_iNumDGPCreated;
                LogUtil.logTaggedMessage(m_oLogger, Level.FINEST, m_sMethodNameForLogging, m_sLogMsg);
            }
        } catch (Throwable th) {
            LogUtil.logException(m_oLogger, Level.SEVERE, th);
        }
        return datagramPacket;
    }

    /**
     * It would be better if we could see if the packet was of correct size
     * but the setLength(VALUE) command only sets the maximum length.  So
     * we can't be sure it really is of the correct size.
     * @param o
     * @return true if valid. just make sure it is of type DatagramPacket.
     */
    @Override
    protected boolean validate(Object o) {
        // Only the type is checked. Length, address, port and buffer contents are reset on every
        // borrow and return instead.
        boolean bRetVal = false;
        try {
            if (o != null && o instanceof DatagramPacket) {
                bRetVal = true;
            }
        } catch (Throwable th) {
            LogUtil.logException(m_oLogger, Level.SEVERE, th);
        }
        return bRetVal;
    }

    /**
     * Will try its best to expire the object by nulling it out.
     * @param o
     */
    @Override
    protected void expire(Object o) {
        // Setting the parameter to null affects only this local reference. The packet becomes
        // collectable once the pool has removed its key.
        try {
            if (o != null) {
                o = null;
            }
        } catch (Throwable th) {
            LogUtil.logException(m_oLogger, Level.SEVERE, th);
        }
    }

    /**
     * Allows the consumer to check out a DatagramPacket for use.
     * @return the DatagramPacket.
     */
    public synchronized DatagramPacket borrowDatagramPacket() {
        // Synchronized on this pool, as checkOut is, so a borrow and its reset cannot interleave
        // with a return. Returns null if checkOut or the reset throws.
        DatagramPacket oDP = null;
        byte[] dataBuffer = null;
        try {
            oDP = (DatagramPacket) super.checkOut();
            //A reused DatagramPacket may contain data from its previous use...
            //we have to always set the buffer size to be the
            //maximum size so we can accommodate any size byte array coming through.
            //Otherwise, we might accidentally receive garbage because the data-array
            //was larger the the array we got.
            oDP.setLength(MAX_DATAGRAM_SIZE);
            //clear the address associated with this packet-- so we don't accidentally
            //use an old address by accident.
            oDP.setAddress(null);
            // A null address and port 0 mean a reused packet never carries the previous peer. The
            // sender sets both before sending.
            oDP.setPort(0);
            //clear the data... in the case that we have to reuse this packet and some
            //of the old data is still inside--- so we fill it with 0's
            dataBuffer = oDP.getData();

            // Zero-fills the whole backing array of MAX_DATAGRAM_SIZE (1500) bytes, not only the
            // previously used length.
            Arrays.fill(dataBuffer, (byte) 0);
            if (m_bIsLogging) {
                m_sMethodNameForLogging = "DatagramPacketPool.borrowDatagramPacket()";
                m_sLogMsg = "Checking out a datagram packet for use.";
                LogUtil.logTaggedMessage(m_oLogger, Level.FINEST, m_sMethodNameForLogging, m_sLogMsg);
            }
        } catch (Throwable th) {
            LogUtil.logException(m_oLogger, Level.SEVERE, th);

        }
        return oDP;
    }

    /**
     * This method should be used when a consumer is done with a datagram packet
     * and is ready to return the packet back to the main DatagramPacketPool.
     * @param oDP The DatagramPacket.
     */
    public synchronized void returnDatagramPacket(DatagramPacket oDP) {
        //reset the packet before it goes back into the pool:
        //clear the length set it to max:
        oDP.setLength(MAX_DATAGRAM_SIZE);
        // Performs the same reset as borrowDatagramPacket, so a packet is cleared both on return
        // and again on its next borrow.
        oDP.setAddress(null);
        oDP.setPort(0);
        byte[] dataBuffer = null;
        dataBuffer = oDP.getData();
        Arrays.fill(dataBuffer, (byte) 0);
        if (m_bIsLogging) {
            m_sMethodNameForLogging = "DatagramPacketPool.returnDatagramPacket()";
            m_sLogMsg = "CHECKING DatagramPacket INTO DatagramPacket POOL.";
            LogUtil.logTaggedMessage(m_oLogger, Level.FINEST, m_sMethodNameForLogging, m_sLogMsg);
        }
        // Checked in only after the reset, so a pooled packet never holds old data or an old peer.
        // A null argument throws at setLength before reaching here.
        super.checkIn(oDP);
    }
}
