/*
 * Receives UDP datagrams on a background thread and buffers them for a consumer that collects them
 * in batches. Each constructor opens the socket in one of four ways: a given local address and
 * port, a port on any local address, a port the system picks, or a multicast group joined on a
 * port. Each constructor also records the host's non-loopback addresses and borrows a first buffer
 * Vector from a pool. run() borrows a pooled packet and receives into it; while filtering is on, a
 * packet whose sender is one of the host's own addresses goes back to the pool, and any other
 * packet is appended to the buffer. The consumer calls getPackets() to swap the buffer out, then
 * hands the packets and the Vector back through returnAllDatagramPackets() and checkInVector();
 * closeSocket() clears the flags and closes the socket so run() ends.
 */
package aldeRel;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import welveTor.LogUtil;

import obbeNix.DatagramPacketPool;
import obbeNix.VectorPool;

public class ReceiveSocket implements Runnable
{
	
   // 256 MB.
   private static final int MAX_SOCKET_BUFFER_SIZE = 268435455;
   
   /**
    * Shared by the open methods, run() and closeSocket(); it is null until an open succeeds and is
    * set back to null when an open fails.
    */
   private DatagramSocket  m_oDatagramSocket = null;   
   private int m_iDatagramPort;
   private InetAddress multicastAddress;
   /**
    * Only setTimeToLive() applies this value to the socket; the constructors just store it.
    */
   private int m_iTTL = 15;
   /**
    * Decides whether closeSocket() leaves a group and whether setTimeToLive() does anything.
    */
   private boolean m_bUsingMulticast;
   
   // Controls reading loop
   private volatile boolean m_bReadingActive = true;
   private DatagramPacket  m_oDatagramPacket = null;     
   /**
    * run() appends to this Vector while holding the lock on this; getPackets() swaps it for a
    * fresh pooled Vector under the same lock.
    */
   private Vector m_vDatagramPacketBuffer = null;

   /**
    * On by default, so packets sent from this host are discarded unless
    * setFilteringHostPDUs(false) is called.
    */
   private boolean m_bFilteringHostPDUs = true;
   private DatagramPacketPool m_oDatagramPacketPool;
   private VectorPool m_oVectorPool; 
   
   protected static Logger m_oLogger = Logger.getLogger("aldeRel.ReceiveSocket");
   
   /**
    * Turns on the per-packet INFO messages in run() and the size message in
    * returnAllDatagramPackets().
    */
   private boolean m_bIsLogging = false;
   private String m_sLogMsg = null;
   private String m_sMethodNameForLogging = null;
   /**
    * The host's interface addresses, filled once by each constructor and compared against every
    * sender address in run().
    */
   private Vector m_vInetAddresses;
   
   /**
    * Once set, run() stops logging the INFO messages about a failed first read and a successful
    * retry.
    */
   private boolean m_bFirstCatch = false;
   private boolean m_bSecondCatch = false;
   
   /**
    * Set only after a bind, and cleared on failure and by closeSocket(); run() checks it to decide
    * whether a read error is worth logging and whether to start at all.
    */
   private volatile boolean m_bSocketOpen = false;

   /**
    * The second argument is used as the local address to bind to, together with the port. If the
    * bind fails the socket stays null and the flag stays false, so run() returns at once.
    */
   public ReceiveSocket(int pDatagramPort, InetAddress broadcastAddress)
   {
      m_vInetAddresses = new Vector();
      populateLocalIPAddressVector();
      m_bUsingMulticast = false;
      
      m_iDatagramPort = pDatagramPort;
      
      m_oDatagramPacketPool = new DatagramPacketPool();
      m_oVectorPool = new VectorPool();
      
      // The buffer comes from the pool so the consumer can later give it back with
      // checkInVector().
      try {
    	  m_vDatagramPacketBuffer = m_oVectorPool.borrowVector();
      }
      catch (Exception e) {
    	  m_oLogger.severe("ReceiveSocket(): Could not borrow Vector from the VectorPool. " + e.getMessage());
      }


      openUnicastSocket(m_iDatagramPort,broadcastAddress);
   }
 
   /**
    * Binds the port on every local address.
    */
   public ReceiveSocket(int pDatagramPort)
   {
      m_vInetAddresses = new Vector();
      populateLocalIPAddressVector();
      m_bUsingMulticast = false;
      
      m_iDatagramPort = pDatagramPort;
      
      m_oDatagramPacketPool = new DatagramPacketPool();
      m_oVectorPool = new VectorPool();
      
      try {
    	  m_vDatagramPacketBuffer = m_oVectorPool.borrowVector();
      }
      catch (Exception e) {
    	  m_oLogger.severe("ReceiveSocket(): Could not borrow Vector from the VectorPool. " + e.getMessage());
      }


      openUnicastSocketDefaultNIC(m_iDatagramPort);
   }
 
   /**
    * The socket is opened before the pools exist; the system chooses the port.
    */
   public ReceiveSocket()
   {
      m_vInetAddresses = new Vector();
	  populateLocalIPAddressVector();
	  openEphemeralUnicastSocket();
      
      m_bUsingMulticast = false;
      
      m_oDatagramPacketPool = new DatagramPacketPool();
      m_oVectorPool = new VectorPool();
      
      try {
    	  m_vDatagramPacketBuffer = m_oVectorPool.borrowVector();
      }
      catch (Exception e) {
    	  m_oLogger.severe("ReceiveSocket(): Could not borrow Vector from the VectorPool. " + e.getMessage());
      }
      // The chosen port is only known once the socket is bound, so it is read back here; the guard
      // matters because getDatagramPort() uses the socket, which is null after a failed open.
      if (m_bSocketOpen) m_iDatagramPort = getDatagramPort();

   }
   
   /**
    * If the group name cannot be resolved, multicastAddress stays null but is still passed on;
    * closeSocket() then skips leaving a group.
    */
   public ReceiveSocket(String pMulticastAddress, int pDatagramPort)
   {
	  m_vInetAddresses = new Vector();
	  populateLocalIPAddressVector();
      m_iDatagramPort = pDatagramPort;
      m_bUsingMulticast = true;
      
      m_oDatagramPacketPool = new DatagramPacketPool();
      m_oVectorPool = new VectorPool();

      try {
    	  m_vDatagramPacketBuffer = m_oVectorPool.borrowVector();
      }
      catch (Exception e) {
    	  m_oLogger.severe("ReceiveSocket(): Could not borrow Vector from the VectorPool. " + e.getMessage());
      }
      
      // Only stored here; the socket's TTL changes only when setTimeToLive() is called.
      m_iTTL = 15;  // Set in class header definition.
      
      try {         
         multicastAddress = InetAddress.getByName(pMulticastAddress);
      } 
      catch (UnknownHostException hnfe) {
         LogUtil.logException(m_oLogger,Level.SEVERE,hnfe);
      } 
      catch (Exception catchAllException) {
    	 LogUtil.logException(m_oLogger,Level.SEVERE,catchAllException);
      }

      // The int port is boxed to the Integer parameter.
      createMulticastSocket(multicastAddress,pDatagramPort);
   } // end constructor

   
   /**
    * Replaces any current socket reference and binds to the given local address and port; a failed
    * bind throws SocketException, which is handled below.
    */
   public synchronized void openUnicastSocket(int pPortNumber, InetAddress broadcastAddress) {
      try
      {
    	 // Specify local port number on local address.
         m_oDatagramSocket = new DatagramSocket(pPortNumber,broadcastAddress);
         
         // Increase socket buffer size
         if (m_oDatagramSocket != null)
         {
        	 if (m_oDatagramSocket.isBound())
        	 {
        		m_bSocketOpen = true;
        		// The flag is set before this call, so if the buffer size is rejected the catch
        		// clears it again and discards an otherwise bound socket.
        		m_oDatagramSocket.setReceiveBufferSize(MAX_SOCKET_BUFFER_SIZE);
        	 }
        	 else
        	 {
 	  			m_bSocketOpen = false;
 	  			m_oDatagramSocket.disconnect();
				m_oDatagramSocket.close();
	  			m_oDatagramSocket = null;
        	 }
         }
      
      }
      catch (SocketException socketException)
      {
    	 // Any failure leaves the state as if nothing was opened: flag false and socket null.
    	 m_bSocketOpen = false;
    	 if (m_oDatagramSocket != null) {
	    	 m_oDatagramSocket.disconnect();
	         m_oDatagramSocket.close();
	         m_oDatagramSocket = null;
    	 }
         LogUtil.logException(m_oLogger, Level.SEVERE, socketException);
      }
   }  // end method openUnicastSocket

  
   /**
    * Same steps as openUnicastSocket() but on every local address; on failure it also logs a
    * message naming a port already in use as the cause.
    */
   public synchronized void openUnicastSocketDefaultNIC(int pPortNumber) {
      try
      {
    	 // Specify local port number on local address.
         m_oDatagramSocket = new DatagramSocket(pPortNumber);
         
         // Increase socket buffer size
         if (m_oDatagramSocket != null)
         {
        	 if (m_oDatagramSocket.isBound())
        	 {
        		m_bSocketOpen = true;
        		m_oDatagramSocket.setReceiveBufferSize(MAX_SOCKET_BUFFER_SIZE);
        		System.out.println("Socket buffer size is " + MAX_SOCKET_BUFFER_SIZE);
        	 }
        	 else
        	 {
 	  			m_bSocketOpen = false;
 	  			m_oDatagramSocket.disconnect();
				m_oDatagramSocket.close();
	  			m_oDatagramSocket = null;
        	 }
         }
      
      }
      catch (SocketException socketException)
      {
    	 m_bSocketOpen = false;
    	 if (m_oDatagramSocket != null) {
	    	 m_oDatagramSocket.disconnect();
	         m_oDatagramSocket.close();
	         m_oDatagramSocket = null;
    	 }
         m_sMethodNameForLogging = "ReceiveSocket.openUnicastSocketDefaultNIC()";
         m_sLogMsg = "Unable to connect to the selected port.  Another application must be connected to this port.";
         LogUtil.logTaggedMessage(m_oLogger,Level.SEVERE,m_sMethodNameForLogging,m_sLogMsg);
         LogUtil.logException(m_oLogger, Level.SEVERE, socketException);
      }
   }  // end method openUnicastSocketDefaultNIC
   

   /**
    * Same steps again, on a port the system assigns.
    */
   public synchronized void openEphemeralUnicastSocket() {
	      try
	      {
	    	 // Use a anonymous port number on the default network address.
	         m_oDatagramSocket = new DatagramSocket();
	         
	         // Increase socket buffer size
	         if (m_oDatagramSocket != null)
	         {
	        	 if (m_oDatagramSocket.isBound())
	        	 {
	        		m_bSocketOpen = true;
	        		m_oDatagramSocket.setReceiveBufferSize(MAX_SOCKET_BUFFER_SIZE);
	        		System.out.println("Socket buffer size is " + MAX_SOCKET_BUFFER_SIZE);
	        	 }
	        	 else
	        	 {
	 	  			m_bSocketOpen = false;
	 	  			m_oDatagramSocket.disconnect();
					m_oDatagramSocket.close();
		  			m_oDatagramSocket = null;
	        	 }
	         }
	      
	      }
	      catch (SocketException socketException)
	      {
	    	 m_bSocketOpen = false;
	    	 if (m_oDatagramSocket != null) {
		    	 m_oDatagramSocket.disconnect();
		         m_oDatagramSocket.close();
		         m_oDatagramSocket = null;
	    	 }
	         LogUtil.logException(m_oLogger, Level.SEVERE, socketException);
	      }
	}  // end method openEphemeralUnicastSocket
  

   /**
    * Returns at once if any socket already exists, so one instance joins at most one group, and
    * none at all after an earlier unicast open.
    */
   public synchronized void createMulticastSocket(InetAddress pMcastAddress, Integer pPort)
   {

      if (m_oDatagramSocket != null) return;  // Only support one multicast group
               
      try
      {
         m_oDatagramSocket = new MulticastSocket(pPort.intValue());
         
         // Increase socket buffer size
         if (m_oDatagramSocket != null)
         {
        	 if (m_oDatagramSocket.isBound())
        	 {
        		m_bSocketOpen = true;
        		m_oDatagramSocket.setReceiveBufferSize(MAX_SOCKET_BUFFER_SIZE);
        		System.out.println("Socket buffer size is " + MAX_SOCKET_BUFFER_SIZE);
        	 }
        	 else
        	 {
 	  			m_bSocketOpen = false;
 	  			m_oDatagramSocket.disconnect();
				m_oDatagramSocket.close();
	  			m_oDatagramSocket = null;
        	 }
         }

      }  // end try
      catch (Exception socketException)
      {
     	 // Catches every exception, not only SocketException, and returns so that no join is
     	 // attempted on a discarded socket.
     	 m_bSocketOpen = false;
     	 if (m_oDatagramSocket != null) {
	       	 m_oDatagramSocket.disconnect();
	         m_oDatagramSocket.close();
	         m_oDatagramSocket = null;
     	 }

    	  LogUtil.logException(m_oLogger,Level.SEVERE,socketException);

    	  return;
      }
      
      // A join failure is only logged; the socket stays open and flagged, so run() still reads
      // from the port.
      try
      {
         ((MulticastSocket)m_oDatagramSocket).joinGroup(pMcastAddress);
      }
      catch (Exception socketException)
      {
    	  LogUtil.logException(m_oLogger,Level.SEVERE,socketException);
      }
      

   } // end method createMulticastSocket


   /**
    * Reports the open flag kept by the open methods and closeSocket(), not a connect() state.
    */
   public boolean isSocketConnected() {
	   return m_bSocketOpen;
   }
   
   public InetAddress getMulticastAddress() {
      return multicastAddress;
   } //end method getMulticastAddress
   
   
   /**
    * Needs a socket; after closeSocket() the closed socket reports -1.
    */
   public int getDatagramPort() {
	   return m_oDatagramSocket.getLocalPort();
   } //end method getDatagramPort


   public boolean getUsingMulticast() {
      return m_bUsingMulticast;
   } //end method getUsingMulticast


   /**
    * run() checks the flag only between receives, so a thread blocked in receive keeps waiting
    * until a datagram arrives; closeSocket() also ends that wait.
    */
   public synchronized void stopReading() {
      m_bReadingActive = false;
   } //end routine stopReading


   /**
    * Only sets the flag; once the loop in run() has exited, run() has to be called again to read.
    */
   public synchronized void resumeReading() {
      m_bReadingActive = true;
   } //end routine resumeReading

   
   public synchronized boolean getReadingActive() {
      return m_bReadingActive;
   } //end routine getReadingActive


   public synchronized void setReadingActive(boolean pState) {
      m_bReadingActive = pState;
   } //end routine setReadingActive


   /**
    * Loops until m_bReadingActive is false. Each pass borrows a packet, reads into it with one
    * retry, then filters it or buffers it.
    */
   public void run()
   {
      DatagramPacket datagramPacket = null;
      boolean bReadOK = false;
      boolean bLocalPacket = false;
      long lDGPCount = 0;
      String sLocalAddress = null;
      String sPacketAddress = null;
      
      // With no open socket the loop body never runs.
      if (!m_bSocketOpen) m_bReadingActive = false;

      while (m_bReadingActive)
      {
    	 bLocalPacket = false;
    	 datagramPacket = null;
    	 try { 
             datagramPacket = m_oDatagramPacketPool.borrowDatagramPacket();
          }
          catch (Exception e) {
                  m_sLogMsg = "Could not borrow DatagramPacket from the DatagramPacketPool.";
                  m_sMethodNameForLogging = "ReceiveSocket.run()";
                  LogUtil.logTaggedMessage(m_oLogger,Level.INFO,m_sMethodNameForLogging,m_sLogMsg);
                  LogUtil.logException(m_oLogger,Level.SEVERE,e);
          }
         
    	 try 
         {
            bReadOK = false;
            // Blocks until a datagram arrives or the socket is closed.
            m_oDatagramSocket.receive(datagramPacket);
        	lDGPCount += 1;
            bReadOK = true;
         }  // end try
         catch (IOException ioError) {
           
        	 // After closeSocket() the flag is false, so the exception thrown by the close is not
        	 // logged.
        	 if (m_bSocketOpen) 
        	 {
               LogUtil.logException(m_oLogger,Level.SEVERE,ioError);
               if (!m_bFirstCatch)
               {
            	   m_sLogMsg = "First level exception reading from socket.";
            	   m_sMethodNameForLogging = "ReceiveSocket.run()";
            	   LogUtil.logTaggedMessage(m_oLogger,Level.INFO,m_sMethodNameForLogging,m_sLogMsg);
               }
            }

            // Attempt another read even though previous failed
        	try {
                // Retries once into the same packet. If the socket was closed, this throws again
                // without logging, and the loop ends because m_bReadingActive is already false.
                m_oDatagramSocket.receive(datagramPacket);
        		bReadOK = true;
        		if (!m_bFirstCatch) 
        		{
        			m_sLogMsg = "Succeeded in 2nd-level read from socket.";
              	    m_sMethodNameForLogging = "ReceiveSocket.run()";
               	    LogUtil.logTaggedMessage(m_oLogger,Level.INFO,m_sMethodNameForLogging,m_sLogMsg);
        		}
               	// Marks that a retry has been seen, which silences the first-level messages from
               	// then on.
               	m_bFirstCatch = true;
        	}
        	catch (IOException ioError2)
        	{
         	   if (m_bSocketOpen) {
          		  LogUtil.logException(m_oLogger,Level.SEVERE,ioError2);
          		  // A failure on both reads while open closes the socket; that clears
          		  // m_bReadingActive and so ends the loop.
          		  closeSocket();
          		  m_sLogMsg = "Second level exception reading from socket.";
          		  m_sLogMsg += "  ** (Likely causes: security permissions or thread shutdown) **.";
          		  m_sMethodNameForLogging = "ReceiveSocket.run()";
          		  LogUtil.logTaggedMessage(m_oLogger,Level.INFO,m_sMethodNameForLogging,m_sLogMsg);
        	   }
        	}
        	catch (NullPointerException npe) 	        
        	{
            	// A null socket on the retry logs and then ends the whole process with status -1
            	// the first time it happens.
            	if (!m_bSecondCatch) {
                  LogUtil.logException(m_oLogger,Level.SEVERE,npe);
                  m_sLogMsg = "Second level catch: m_oDatagramSocket null pointer. Exiting thread.";
                  m_sMethodNameForLogging = "ReceiveSocket.run()";
                  LogUtil.logTaggedMessage(m_oLogger,Level.INFO,m_sMethodNameForLogging,m_sLogMsg);
             	  closeSocket();
             	  System.exit(-1);
            	}
            	m_bSecondCatch = true;
        	}
        	
         }  // end catch
         catch (NullPointerException npe) 	        
    	 {
            // A null on the first read is logged, and the loop goes on to its next pass with
            // bReadOK false, so nothing is buffered.
            LogUtil.logException(m_oLogger,Level.SEVERE,npe);
            if (!m_bFirstCatch)
            {
            	  m_sLogMsg = "First level catch: m_oDatagramSocket null pointer.";
            	  m_sLogMsg += "  ** Possible cause: thread still executing after cleanup **.";
            	  m_sMethodNameForLogging = "ReceiveSocket.run()";
            	  LogUtil.logTaggedMessage(m_oLogger,Level.INFO,m_sMethodNameForLogging,m_sLogMsg);
            }
         	m_bFirstCatch = true;
    	 }
 
         // bReadOK is true after either the first read or the retry succeeded.
         if (bReadOK) 
         {
        	try
        	{
        	    // Compares the sender's text address with each host address. For example, a packet
        	    // sent from one of this machine's non-loopback addresses matches on that entry,
        	    // goes back to the pool and is not buffered.
        	    if (isFilteringHostPDUs())
        	    {
             	  InetAddress oDatagramPacketInetAddress = datagramPacket.getAddress();
            	  sPacketAddress = oDatagramPacketInetAddress.getHostAddress();
            	  
           		  for (int i=0; i < m_vInetAddresses.size();i++) 
         	      {
         		 	InetAddress ia = (InetAddress) m_vInetAddresses.get(i);
          	        sLocalAddress = ia.getHostAddress();
          	        if (m_bIsLogging)
                 	{
                 	  m_sMethodNameForLogging = "ReceiveSocket.run()";
            		  m_sLogMsg = "DatagramPacket address is " + sPacketAddress;
            		  LogUtil.logTaggedMessage(m_oLogger,Level.INFO,m_sMethodNameForLogging,m_sLogMsg);
                 
                 	  m_sLogMsg = "Our address is " + sLocalAddress;
                 	  LogUtil.logTaggedMessage(m_oLogger,Level.INFO,m_sMethodNameForLogging,m_sLogMsg);
                 	}
          	     	
          	        if (sLocalAddress.compareTo(sPacketAddress) == 0) 
          	        {
                   		// The pool takes the packet back here, so it must not be used again in
                   		// this pass.
                   		m_oDatagramPacketPool.returnDatagramPacket(datagramPacket);
                   		bLocalPacket = true;
                   		break;
          	        }
         	      }
         	   }
        			
        	   // Reached for every packet when filtering is off, and for packets from other hosts
        	   // when it is on.
        	   if (!bLocalPacket)
        	   {
         		  if (m_bIsLogging)
         		  {
         			 m_sMethodNameForLogging = "ReceiveSocket.run()";
         			 m_sLogMsg = "Adding DatagramPacket to Vector\n";
         			 LogUtil.logTaggedMessage(m_oLogger,Level.INFO,m_sMethodNameForLogging,m_sLogMsg);
         		  }
         		  // From here the buffer owns the packet until the consumer passes it to
         		  // returnAllDatagramPackets().
         		  // Under the lock of getPackets(), so a packet is never added to a Vector it has
         		  // already swapped out.
         		  synchronized (this) { m_vDatagramPacketBuffer.addElement(datagramPacket); }
         	   }
            }
        	catch (NullPointerException oNullPointerException)
        	{
               // Errors in filtering or buffering are only logged; the loop goes on to the next
               // receive.
               LogUtil.logException(m_oLogger,Level.SEVERE,oNullPointerException);
            }
            catch (Exception oGeneralException)
        	{
                LogUtil.logException(m_oLogger,Level.SEVERE,oGeneralException);        		
        	}
         }    

      }  // end while

   }  // end run method


   //Gets all buffered DatagramPacket objects.
   public synchronized Vector getPackets() {
      // The returned Vector stays null when nothing is buffered.
      Vector vLocalDatagramPacketBuffer = null;
      Vector vNewDatagramPacketBuffer = null;

      // Get the data from the DatagramPacket Vector
      int iSize = m_vDatagramPacketBuffer.size();
      // An empty buffer is kept, and the caller receives null, so callers have to check for null.
      if (iSize > 0) {
    	  try {
              vNewDatagramPacketBuffer = m_oVectorPool.borrowVector();
           } catch (Exception e) {
               m_oLogger.severe("ReceiveSocket():getPackets() Could not borrow Vector from the VectorPool. " + e.getMessage());
           }

    	  // Also locks the outgoing Vector, in addition to this, for the moment of the swap.
    	  synchronized (m_vDatagramPacketBuffer)
          {
            // Swaps instead of copying, so run() fills the new Vector while the caller works
            // through the old one.
            vLocalDatagramPacketBuffer = m_vDatagramPacketBuffer;
            m_vDatagramPacketBuffer = vNewDatagramPacketBuffer;
          }
          
      }

      // The caller now owns this Vector: its packets go back through returnAllDatagramPackets()
      // and the Vector itself through checkInVector().
      return vLocalDatagramPacketBuffer;
   } //end method getPackets
   

   /**
    * Empties the given Vector into the packet pool. The size is read once and each pass removes
    * element 0; for example, three packets take three removals, leaving the Vector empty and ready
    * for checkInVector(). Null entries are skipped.
    */
   public synchronized void returnAllDatagramPackets(Vector vDatagramPacketsToReturn) {
      
	  int iSize = vDatagramPacketsToReturn.size();
      
      if (m_bIsLogging) {
    	  m_sMethodNameForLogging = "ReceiveSocket.returnAllDatagramPackets()";
    	  m_sLogMsg = "Size is " + iSize;
    	  LogUtil.logTaggedMessage(m_oLogger,Level.FINEST,m_sMethodNameForLogging,m_sLogMsg);
      }
      
      for (int i = 0; i < iSize; i++) {
          DatagramPacket oDP = (DatagramPacket) vDatagramPacketsToReturn.remove(0);
          if (oDP != null) {
        	  m_oDatagramPacketPool.returnDatagramPacket(oDP);
          }
      }
   }  // end method returnAllDatagramPackets
   

   /**
    * A null argument is ignored. Unlike getPackets(), this method is not synchronized.
    */
   public void checkInVector(Vector oVec) {
 
      if (oVec != null) {
         m_oVectorPool.returnVector(oVec);
      }
   }  // end method checkInVector

  
   /**
    * Does nothing for unicast sockets. The value is stored before the socket call, so it is kept
    * even if that call fails.
    */
   public void setTimeToLive(int pTTL) {
      // Sets the multicast time-to-live on the socket

      if (m_bUsingMulticast) {
         m_iTTL = pTTL;

         try {
            ((MulticastSocket)m_oDatagramSocket).setTimeToLive(m_iTTL);
         } 
         catch (Exception e) {
        	 LogUtil.logException(m_oLogger,Level.SEVERE,e);
         }
         catch (NoSuchMethodError nsme) {
        	 // NoSuchMethodError is an Error, not an Exception, so it needs its own catch.
        	 LogUtil.logException(m_oLogger,Level.SEVERE,nsme);
         }
      }
   } //end method setTimeToLive


   /**
    * Leaves the multicast group before closing. The flags are cleared first, so run() treats the
    * exception from its pending receive as expected and stops.
    */
   public synchronized void closeSocket() {
 
	  m_bReadingActive = false;
      m_bSocketOpen = false;

	  if (m_oDatagramSocket != null) 
	  {
	     // A group name that did not resolve was never joined, so there is nothing to leave.
	     if (m_bUsingMulticast && multicastAddress != null) 
	     {
	        try {
	      	  	((MulticastSocket)m_oDatagramSocket).leaveGroup(multicastAddress);
	        }
	        catch (IOException eleave) {
	           LogUtil.logException(m_oLogger,Level.SEVERE,eleave);
	        }
	     }
	     // The reference is kept after closing, so getDatagramPort() still works and returns -1.
	     m_oDatagramSocket.close();
	  }

  } // end method closeSocket
   

   /**
    * Builds the port followed by the group address; a unicast socket shows "null", as in
    * "ReceiveSocket info:3000 null" for port 3000.
    */
   public String toString(){
      String response = "ReceiveSocket info:";

	  response += m_iDatagramPort + " ";
      response += multicastAddress;

      return response;
   } //end method toString

   
   private void populateLocalIPAddressVector() {
    
      String sLoopback = "127.0.0.1";
      
	  String sHostAddress = null;
	  
	  try {
		 Enumeration eNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
	     while(eNetworkInterfaces.hasMoreElements()) {
	        NetworkInterface ni = (NetworkInterface) eNetworkInterfaces.nextElement();
	        Enumeration eInetAddresses = ni.getInetAddresses();
	        while(eInetAddresses.hasMoreElements()) {
	           InetAddress ia = (InetAddress) eInetAddresses.nextElement();
	           sHostAddress = ia.getHostAddress();
	           if (sLoopback.compareTo(sHostAddress) != 0) {
                  // ia.getHostName() would be OK but dangerous if no reverse DNS lookup
		          m_vInetAddresses.addElement(ia);        
		          
             	  System.out.println("Name: " + ni.getName()
                       + ", Display Name: " + ni.getDisplayName()
                       + ", InetAddress: " + ia.getHostAddress());
		        } // end if
	        } // end while
	     }  // end while
	  } 
	  catch (SocketException se) {
		  LogUtil.logException(m_oLogger,Level.SEVERE,se);
      }
    	 
   } // end method populateLocalIPAddressVector
   
   
   /**
    * run() reads this once per packet, so a change applies from the next datagram that thread
    * handles.
    */
   public void setFilteringHostPDUs(boolean filteringHostPDUs) {
      this.m_bFilteringHostPDUs = filteringHostPDUs;
   }


   public boolean isFilteringHostPDUs() {
      return m_bFilteringHostPDUs;
   }


} // end class Receivesocket
