package obbeNix;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import welveTor.LogUtil;

/**
 * The ObjectPool contains useful objects that we can reuse rather than
 * wastefully creating, serializing, and then destroying
 * each object each time we need one.  So, we maintain a pool of available
 * usable objects rather than create and destroy them each time.
 * The code is relatively generic so it can handle any object.
 * See DatagramPacketPool and VectorPool for examples.
 *
 */
public abstract class ObjectPool {

    /** Stores the logger for this class. */
    protected static Logger m_oLogger = Logger.getLogger("obbeNix.ObjectPool");
    /** Flag to determine if we are broadcasting logs from this class to the viewer. */
    private boolean m_bIsLogging = false;
    /** Used to contain the message to log.*/
    private String m_sLogMsg = null;
    /** The time before an inactive object expires */
    private long m_lExpirationTime = DEFAULT_EXPIRATION;
    /** The time we last checked out an object from the Pool */
    private long m_lLastCheckOut;
    /** Checked-out and checked-in objects, each mapped to the time of their last move. */
    private Hashtable m_oLocked, m_oUnlocked;
    /** Default time before an objects expires */
    private static final long DEFAULT_EXPIRATION = 30 * 1000;

    /** Creates an empty pool. */
    protected ObjectPool() {
        // Keys are the pooled objects and values are the millisecond time of their last move. Keys
        // are compared with equals and hashCode, so objects that compare equal share one entry.
        m_oLocked = new Hashtable();
        m_oUnlocked = new Hashtable();
        m_lLastCheckOut = System.currentTimeMillis();
    }
    /**
     * Used to create an instance of the object.
     * @return the object.
     */
    protected abstract Object create();

    /**
     * Used to validate a returned object is the correct object and correct size.
     * @param o
     * @return if the object is validated.
     */
    protected abstract boolean validate(Object o);

    /**
     * Used to expire an object from the ObjectPool.
     * @param o
     */
    protected abstract void expire(Object o);

    /**
     * Checks out an object from the pool, creating a new one if none is available.
     * @return the object (which must be cast into the pooled type)
     */
    synchronized protected Object checkOut() {
        // Hands out the first checked-in object that validates. Objects that fail validation on
        // the way are removed and expired.
        long now = System.currentTimeMillis();
        m_lLastCheckOut = now;
        Object obj = null;
        try {
            if (m_oUnlocked.size() > 0) {
                Enumeration myEnum = m_oUnlocked.keys();
                while (myEnum.hasMoreElements()) {
                    obj = myEnum.nextElement();
                    if (validate(obj)) {
                        m_oUnlocked.remove(obj);
                        m_oLocked.put(obj, new Long(now));
                        // The object moves to the locked table, stamped with the same time as
                        // m_lLastCheckOut.
                        return (obj);
                    } else {
                        // object failed validation
                        m_oUnlocked.remove(obj);
                        expire(obj);
                        obj = null;
                    }
                }
            }
            // no objects available, create a new one
            obj = create();
            // A new object goes straight to the locked table. If create returned null,
            // Hashtable.put throws NullPointerException, which is logged, and null is returned.
            m_oLocked.put(obj, new Long(now));
        } catch (Throwable th) {
            LogUtil.logException(m_oLogger, Level.SEVERE, th);
        }
        return obj;
    }

    /**
     * Returns the total amount of objects that are currently checked in
     * to the pool.
     * @return
     */
    public int getNumberOfCheckedInItems() {
        // Not synchronized on the pool. It reads the checked-in count at the moment of the call.
        return m_oUnlocked.size();
    }

    /**
     * Check in an object back into the pool.
     * @param o
     */
    synchronized protected void checkIn(Object o) {
        // Null is ignored. Any object is accepted, and its timestamp starts the idle time that
        // cleanUp measures.
        if (o != null) {
            m_oLocked.remove(o);
            m_oUnlocked.put(o, new Long(System.currentTimeMillis()));
        }
    }

    /**
     * Removes and expires the checked-in objects that have been idle longer than the expiration time.
     */
    synchronized public void cleanUp() {
        // Only checked-in objects are examined. Checked-out objects are never expired here.
        long now = System.currentTimeMillis();
        Enumeration e = m_oUnlocked.keys();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            // The comparison is strict: with the default 30 * 1000 ms, an object idle exactly
            // 30000 ms stays and one idle 30001 ms is expired.
            if ((now - ((Long) m_oUnlocked.get(o)).longValue()) > m_lExpirationTime) {
                // object has expired
                m_oUnlocked.remove(o);
                expire(o);
                o = null;
            }
        }
    }
}
