package obbeNix;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import welveTor.LogUtil;

/**
 * The VectorPool object contains a bunch of Vectors that can be reused.
 */
public class VectorPool extends ObjectPool {

	/** Stores the logger for this class. */
	protected static Logger m_oLogger = Logger
			.getLogger("obbeNix.VectorPool");
	/**
	 * Flag to determine if we are broadcasting logs from this class to the
	 * viewer.
	 */
	private boolean m_bIsLogging = false;
	/** Used to contain the message to log. */
	private String m_sLogMsg = null;
	/** Stores the name of the method we are currently about to log. */
	private String m_sMethodNameForLogging = null;
	/** The number of Vectors that have been created total. */
	private int m_iNumVectorsCreated = 0;

	/**
	 * Creates a new Vector object
	 * 
	 * @return the new Vector Object.
	 */
	protected Object create() {
		Vector oNewVector = null;
		try {
			// Returns null only when allocation throws. The Throwable is logged here and not
			// rethrown.
			oNewVector = new Vector<Object>();
			if (m_bIsLogging) {
				m_iNumVectorsCreated++;

				m_sMethodNameForLogging = "VectorPool.Create()";
				m_sLogMsg = "Creating new VECTOR: " + m_iNumVectorsCreated;
				LogUtil.logTaggedMessage(m_oLogger, Level.FINEST, m_sMethodNameForLogging, m_sLogMsg);
			}
		} catch (Throwable th) {
			LogUtil.logException(m_oLogger, Level.SEVERE, th);

		}
		return oNewVector;
	}

	/**
	 * Validates a Vector Object to make sure it is a Vector.
	 * 
	 * @param o
	 *            The object to validate
	 * @return if the object is a Vector.
	 */
	protected boolean validate(Object o) {
		boolean bRetVal = false;
		try {
			// Any Vector passes, including a non-empty one. returnVector empties Vectors before
			// they are checked in.
			if (o != null) {
				if (o instanceof Vector) {
					bRetVal = true;
				}
			}
		} catch (Throwable th) {
			LogUtil.logException(m_oLogger, Level.SEVERE, th);
		}
		return bRetVal;
	}

	/**
	 * Expires a Vector from the pool.
	 * 
	 * @param o
	 *            The vector to expire.
	 */
	protected void expire(Object o) {
		try {
			if (o != null) {
				// Empties the Vector so its elements are no longer reachable through it, even if
				// another reference to it remains.
				Vector oVectorToExpire = (Vector) o;
				oVectorToExpire.removeAllElements();
				oVectorToExpire = null;
			}
		} catch (Throwable th) {
			LogUtil.logException(m_oLogger, Level.SEVERE, th);
		}
	}

	/**
	 * Allows the consumer to check out a Vector for use
	 * 
	 * @return the Vector.
	 */
	public Vector borrowVector() {
		Vector oVec = null;
		try {
			// This method is not synchronized itself; the pool lock is taken inside checkOut.
			// Returns null when checkOut yields nothing.
			oVec = (Vector) super.checkOut();
			if (m_bIsLogging) {
				m_sMethodNameForLogging = "VectorPool.borrowVector()";
				m_sLogMsg = "Checking out Vector for use.";
				LogUtil.logTaggedMessage(m_oLogger, Level.FINEST, m_sMethodNameForLogging, m_sLogMsg);

			}
		} catch (Throwable th) {
			LogUtil.logException(m_oLogger, Level.SEVERE, th);
		}
		return oVec;
	}

	/**
	 * This method should be used when a consumer is done with a Vector and is
	 * ready to return it back to the main VectorPool.
	 * 
	 * @param oVec
	 *            The Vector.
	 */
	public void returnVector(Vector oVec) {
		if (oVec != null) {
			if (m_bIsLogging) {
				m_sMethodNameForLogging = "VectorPool.returnVector()";
				m_sLogMsg = "CHECKING VECTOR INTO VECTOR POOL.";
				LogUtil.logTaggedMessage(m_oLogger, Level.FINEST, m_sMethodNameForLogging, m_sLogMsg);

			}
			// Every Vector handed back through this method is empty when it is borrowed again.
			if (oVec.size() > 0) {
				oVec.removeAllElements();
			}
			// Emptied before checkIn, so the Vector's equality and hash in the pool's table are
			// those of an empty list.
			super.checkIn(oVec);
		}
	}
}
