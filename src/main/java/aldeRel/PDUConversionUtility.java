package aldeRel;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import mil.bravinix.nps.dis.ProtocolDataUnit;

import welveTor.LogUtil;

import obbeNix.VectorPool;

/**
 * The PDUConversionUtility builds an array of PDUs that have been received from
 * an incoming Socket, and translates outgoing PDUs into DatagramPackets.
 * 
 */
public class PDUConversionUtility implements Runnable {

	/**
	 * The singleton instance of PDUConversionUtility.
	 */
	private static PDUConversionUtility m_oInstance = null;
	/**
	 * The ReceiveSocket - the reference from which the DatagramPackets are
	 * retrieved.
	 */
	private ReceiveSocket m_oReceiveSocket = null;
	/** Used to store some Vector objects so we don't have to keep creating them. */
	private VectorPool m_oIncomingPDUVectorPool = null;
	/** The main incoming array of PDUs waiting to be flushed out. */
	private Vector m_vIncomingPDUBuffer = null;
	/** Used to store some Vector objects so we don't have to keep creating them. */
	private VectorPool m_oOutgoingPDUVectorPool = null;
	/** The main outgoing array of PDUs waiting to be flushed out. */
	private Vector m_vOutgoingPDUBuffer = null;
	/** Used to store some Vector objects so we don't have to keep creating them. */
	private VectorPool m_oDatagramPacketVectorPool = null;
	/** The outgoing DatagramPackets to be flushed out. */
	private Vector m_vDatagramPacketBuffer = null;
	/** The destination address to send Datagrams to */
	private String m_sDestinationIPAddress = null;
	/** The destination port to send Datagrams to */
	private int m_iDestinationPort = 0;
	/** Flag to determine if we should be running or not */
	private volatile boolean m_bRunning = false;
	/** Stores the logger for this class. */
	protected static Logger m_oLogger = Logger.getLogger("aldeRel.PDUConversionUtility");
	/** Flag to determine if we are broadcasting logs from this class to the viewer. */
	private boolean m_bIsLogging = false;
	/** Used to contain the message to log. */
	private String m_sLogMsg = null;
	/** Stores the name of the method we are currently about to log. */
	private String m_sMethodNameForLogging = null;

	/**
	 * Gets the instance of the PDUConversionUtility singleton
	 * 
	 * @return instance of PDUConversionUtility
	 */
	public static synchronized PDUConversionUtility getInstance() {
		// Created on the first call. Later calls return the same instance.
		if (m_oInstance == null) {
			m_oInstance = new PDUConversionUtility();
		}
		return m_oInstance;
	}

	/** Private constructor for PDUConversionUtility */
	private PDUConversionUtility() {
		// Running is already true after construction, so run() loops as soon as it is started on a
		// thread, with no startRunning call.
		m_bRunning = true;
		//Create the incoming PDUs queue
		m_oIncomingPDUVectorPool = new VectorPool();
		// Each queue borrows from its own pool, so a buffer swapped out later is returned to the
		// pool it came from.
		m_vIncomingPDUBuffer = m_oIncomingPDUVectorPool.borrowVector();
		//create the outgoing PDUs queue:
		m_oOutgoingPDUVectorPool = new VectorPool();
		m_vOutgoingPDUBuffer = m_oOutgoingPDUVectorPool.borrowVector();
		//create the vector which holds the actual DatagramPacket objects (to be transmitted)
		m_oDatagramPacketVectorPool = new VectorPool();
		m_vDatagramPacketBuffer = m_oDatagramPacketVectorPool.borrowVector();
	}

	/**
	 * Sets the ReceiveSocket to get incoming DatagramPackets from.
	 * 
	 * @param oRecSock
	 *            The ReceiveSocket.
	 */
	public void setReceiveSocket(ReceiveSocket oRecSock) {
		// A null or unconnected socket is ignored, and the previous socket is kept.
		if ((oRecSock != null) && (oRecSock.isSocketConnected() == true)) {
			m_oReceiveSocket = oRecSock;
		}
	}

	/**
	 * Sets the destination address where the outgoing DatagramPackets should be
	 * delivered.
	 * 
	 * @param sIPAddress
	 *            The IP address.
	 * @param iPort
	 *            The Port.
	 */
	public void setDestinationIPAddressAndPort(String sIPAddress, int iPort) {
		// The address is not resolved here. It is looked up on each translation pass, so an
		// unresolvable name only shows up then.
		m_sDestinationIPAddress = sIPAddress;
		m_iDestinationPort = iPort;
	}

	/**
	 * The main while(running) loop.
	 */
	public void run() {
		// The loop neither blocks nor sleeps. Each pass polls the socket and then translates
		// outgoing PDUs, repeating while m_bRunning is true.
		while (m_bRunning) {

			//Make sure we have a non null viable ReceiveSocket to get DatagramPackets from
			if ((m_oReceiveSocket != null) && (m_oReceiveSocket.isSocketConnected() == true)) {
				Vector vNewDatagramPackets = null;
				vNewDatagramPackets = m_oReceiveSocket.getPackets();
				if (vNewDatagramPackets != null) {
					//Now we have DatagramPackets to translate into PDUs
					int iSize = vNewDatagramPackets.size();
					for (int i = 0; i < iSize; i++) {
						DatagramPacket dgramPacket = (DatagramPacket) vNewDatagramPackets.elementAt(i);
						byte[] datagramData = dgramPacket.getData();
						// The whole backing array is passed, not only the received length. A null
						// result is dropped without logging.
						ProtocolDataUnit aPdu = ProtocolDataUnit.byteArrayToPdu(datagramData);
						if (aPdu != null) {
							// Under the lock of getPDUs(), so a PDU never goes into a swapped-out Vector.
							synchronized (this) { m_vIncomingPDUBuffer.addElement(aPdu); }
						}
					}
					//Hand the DatagramPackets and their Vector back to the ReceiveSocket for reuse
					m_oReceiveSocket.returnAllDatagramPackets(vNewDatagramPackets);
					// The packets are handed back before their Vector, and neither is touched
					// afterwards in this loop.
					m_oReceiveSocket.checkInVector(vNewDatagramPackets);
				}
			}
			// Runs on every pass, even when there is no receive socket.
			this.translateOutgoingPDUsToDatagrams();
		}
	}

	/**
	 * Used to stop the main while loop.
	 */
	public void stopRunning() {
		// The flag is read once per pass, so the loop ends only after the current pass finishes.
		m_bRunning = false;
	}

	/**
	 * Used to start the main while loop.
	 */
	public void startRunning() {
		m_bRunning = true;
	}

	/**
	 * Gets the status of the PDUConversionUtility.
	 * 
	 * @return if we are running.
	 */
	public boolean isRunning() {
		return m_bRunning;
	}

	/**
	 * Returns the array of ProtocolDataUnits that are contained inside the PDU
	 * field.
	 * 
	 * @return the Array of PDUs or null
	 */
	public synchronized Vector getPDUs() {
		// Returns null when nothing is buffered. Otherwise the filled Vector belongs to the
		// caller, who gives it back through returnIncomingPDUVectorToPool.
		Vector vLocalPDUBuffer = null;
		Vector vNewPDUBuffer = null;
		int iSize = m_vIncomingPDUBuffer.size();
		if (iSize > 0) {
			//get a new buffer
			try {
				vNewPDUBuffer = m_oIncomingPDUVectorPool.borrowVector();
			} catch (Exception e) {
				String sMethodName = "PDUConversionUtility.getPDUs()";
				String sMsg = "Could not borrow Vector from the VectorPool.";
				LogUtil.logTaggedMessage(m_oLogger, Level.SEVERE, sMethodName, sMsg);
				LogUtil.logException(m_oLogger, Level.SEVERE, e);
			}
			//we don't want to process on the actual buffer we are going to be changing, so
			//get a reference to the buffer and then swap in the new buffer, so the
			//current buffered items are freed up to be processed and the new buffer
			//can be filled in the mean time.
			synchronized (m_vIncomingPDUBuffer) {
				// Swapping the reference lets the caller work on the filled Vector while new PDUs
				// go into the fresh one.
				vLocalPDUBuffer = m_vIncomingPDUBuffer;
				m_vIncomingPDUBuffer = vNewPDUBuffer;
			}
		}
		return vLocalPDUBuffer;
	}

	/**
	 * Returns the array of DatagramPackets that are contained inside the
	 * PDUConversionUtility
	 * 
	 * @return the Array of DatagramPackets or null
	 */
	public synchronized Vector getDatagramPackets() {
		// Returns null when nothing is buffered. Otherwise the caller owns the Vector and gives it
		// back through returnDatagramPacketVectorToPool.
		Vector vLocalDatagramPacketBuffer = null;
		Vector vNewDatagramPacketBuffer = null;
		int iSize = m_vDatagramPacketBuffer.size();
		if (iSize > 0) {
			//get a new buffer
			try {
				vNewDatagramPacketBuffer = m_oDatagramPacketVectorPool.borrowVector();
			} catch (Exception e) {
				String sMethodName = "PDUConversionUtility.getDatagrams()";
				String sMsg = "Could not borrow Vector from the DatagramVectorPool.";
				LogUtil.logTaggedMessage(m_oLogger, Level.SEVERE, sMethodName, sMsg);
				LogUtil.logException(m_oLogger, Level.SEVERE, e);
			}
			//we don't want to process on the actual buffer we are going to be changing, so
			//get a reference to the buffer and then swap in the new buffer, so the
			//current buffered items are freed up to be processed and the new buffer
			//can be filled in the mean time.
			synchronized (m_vDatagramPacketBuffer) {
				vLocalDatagramPacketBuffer = m_vDatagramPacketBuffer;
				m_vDatagramPacketBuffer = vNewDatagramPacketBuffer;
			}

		}
		return vLocalDatagramPacketBuffer;
	}

	/**
	 * Adds a ProtocolDataUnit to the queue in order to be translated and queued
	 * up for transmission.
	 * 
	 * @param oPDU
	 *            The PDU to add.
	 * @return if we have successfully added the PDU to the queue.
	 */
	public boolean addPDUToTranslationQueue(ProtocolDataUnit oPDU) {
		// Appends at the end while locking the current outgoing buffer, the same object that
		// translateOutgoingPDUsToDatagrams locks for its swap. Returns false only if the add
		// throws.
		boolean bReturn = true;
		try {
			synchronized (m_vOutgoingPDUBuffer) {
				m_vOutgoingPDUBuffer.add(oPDU);
			}
		} catch (Exception e) {
			bReturn = false;
			String sMethodName = "PDUConversionUtility.addPDUToFrontOfTranslationQueue()";
			String sMsg = "Could not add PDU to the queue!";
			LogUtil.logTaggedMessage(m_oLogger, Level.SEVERE, sMethodName, sMsg);
			LogUtil.logException(m_oLogger, Level.SEVERE, e);
		}
		return bReturn;
	}

	/**
	 * Adds a Protocol Data Unit to the translation queue but adds it to the
	 * front of the list so it is sent immediately rather than later.
	 * 
	 * @param oPDU
	 *            The PDU to enter to the front of queue.
	 * @return if we have successfully added the PDU to the queue.
	 */
	public boolean addPDUToFrontOfTranslationQueue(ProtocolDataUnit oPDU) {
		boolean bReturn = true;
		try {
			synchronized (m_vOutgoingPDUBuffer) {
				// Index 0 puts the PDU ahead of everything already queued, so it is serialized
				// first on the next pass. Among several front insertions, the latest goes first.
				m_vOutgoingPDUBuffer.add(0, oPDU);
			}
		} catch (Exception e) {
			bReturn = false;
			String sMethodName = "PDUConversionUtility.addPDUToFrontOfTranslationQueue()";
			String sMsg = "Could not add PDU to the front of the queue!";
			LogUtil.logTaggedMessage(m_oLogger, Level.SEVERE, sMethodName, sMsg);
			LogUtil.logException(m_oLogger, Level.SEVERE, e);
		}
		return bReturn;
	}

	/**
	 * Used to pull the outgoing PDUs from the PDUConversionUtility for
	 * translation into DatagramPackets. These DatagramPackets will be appended
	 * to the main DatagramPacket queue to eventually get transmitted.
	 */
	private void translateOutgoingPDUsToDatagrams() {
		// Called only from the run loop. Each buffered PDU becomes one DatagramPacket addressed to
		// the destination current at that pass.
		ByteArrayOutputStream oStream = null;
		DataOutputStream dataOutputStream = null;
		// get the PDUs out of the PDUConversion Utility
		Vector vLocalOutgoingPDUBuffer = null;
		Vector vNewOutgoingPDUBuffer = null;
		InetAddress oInetDestHostAddress = null;
		DatagramPacket oDatagramPacket = null;
		int iSize = m_vOutgoingPDUBuffer.size();
		if (iSize > 0) {
			//get a new buffer
			try {
				vNewOutgoingPDUBuffer = m_oOutgoingPDUVectorPool.borrowVector();
			} catch (Exception e) {
				String sMethodName = "PDUConversionUtility.getPDUs()";
				String sMsg = "Could not borrow Vector from the VectorPool.";
				LogUtil.logTaggedMessage(m_oLogger, Level.SEVERE, sMethodName, sMsg);
				LogUtil.logException(m_oLogger, Level.SEVERE, e);
			}
			//we don't want to process on the actual buffer we are going to be changing, so
			//get a reference to the buffer and then swap in the new buffer, so the
			//current buffered items are freed up to be processed and the new buffer
			//can be filled in the mean time.
			synchronized (m_vOutgoingPDUBuffer) {
				vLocalOutgoingPDUBuffer = m_vOutgoingPDUBuffer;
				m_vOutgoingPDUBuffer = vNewOutgoingPDUBuffer;
			}
			//get the destination host address
			try {
				// Resolved once per batch. If the lookup fails, the batch is dropped.
				oInetDestHostAddress = InetAddress.getByName(m_sDestinationIPAddress);
			} catch (UnknownHostException e) {
				LogUtil.logException(m_oLogger, Level.SEVERE, e);
				String sMethodName = "PDUConversionUtility.getPDUs()";
				String sMsg = "Cannot resolve address " + m_sDestinationIPAddress + ".  Packet not sent!";
				LogUtil.logTaggedMessage(m_oLogger, Level.SEVERE, sMethodName, sMsg);
				m_oOutgoingPDUVectorPool.returnVector(vLocalOutgoingPDUBuffer);
				return;
			}

			//now build the actual DatagramPackets
			ProtocolDataUnit oPDU = null;
			// The count is taken once and remove(0) is used every time, so exactly iSize PDUs are
			// drained in queue order. For example, 3 PDUs are removed at index 0, 0, 0.
			iSize = vLocalOutgoingPDUBuffer.size();
			for (int i = 0; i < iSize; i++) {
				// A fresh stream per PDU means each packet holds only that PDU's bytes, and its
				// length is oStream.size().
				oStream = new ByteArrayOutputStream();
				dataOutputStream = new DataOutputStream(oStream);
				oPDU = (ProtocolDataUnit) vLocalOutgoingPDUBuffer.remove(0);
				oPDU.serialize(dataOutputStream);
				//construct a datagram and put it in
				oDatagramPacket = new DatagramPacket(oStream.toByteArray(),
						oStream.size(),
						oInetDestHostAddress,
						m_iDestinationPort);
				// These packets are newly allocated, not borrowed from a DatagramPacketPool. They are
				// added under the lock of getDatagramPackets(), as in run().
				synchronized (this) { m_vDatagramPacketBuffer.add(oDatagramPacket); }
			}
			// The drained Vector is now empty and goes back to the outgoing pool for a later swap.
			m_oOutgoingPDUVectorPool.returnVector(vLocalOutgoingPDUBuffer);
		}
	}

	/**
	 * Returns a Vector reference. See ReceiveSocket for usage.
	 * 
	 * @param vToReturn
	 *            The vector to return to the VectorPool
	 */
	public void returnIncomingPDUVectorToPool(Vector vToReturn) {
		// VectorPool.returnVector empties the Vector before checking it in, and ignores null.
		m_oIncomingPDUVectorPool.returnVector(vToReturn);
	}

	/**
	 * Returns a Vector reference. See ReceiveSocket for usage.
	 * 
	 * @param vToReturn
	 *            The vector to return to the VectorPool
	 */
	public void returnDatagramPacketVectorToPool(Vector vToReturn) {
		m_oDatagramPacketVectorPool.returnVector(vToReturn);
	}
}
