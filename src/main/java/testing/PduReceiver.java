/*
 * Listens for DIS PDUs on UDP port 3000 and prints a one-line label for each recognized PDU type.
 * The constructor opens a UDPSendReceive on that port and points it at the destination named by
 * the dis.destination system property, which is the same port and property the sender uses. main
 * then calls readPdus repeatedly on its own thread. Each call takes whatever batch the UDP helper
 * returns and classifies each entry by its numeric type.
 */
package testing;

import java.util.Enumeration;
import java.util.Vector;

import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.util.UnsignedByte;

import aldeRel.UDPSendReceive;

public class PduReceiver extends Thread
{
	private UDPSendReceive m_oUDPSendReceive = null;
	
	private int m_iPortNumber = 0;
	private String m_sDestinationIPAddress = null;
	
	/**
	 * Set only when the UDP helper reports itself connected after its destination has been
	 * configured.
	 */
	private boolean m_bConnected = false;

	public PduReceiver()
	{
		m_iPortNumber = 3000;
		// Falls back to a fixed default when the dis.destination property is not set.
		m_sDestinationIPAddress = System.getProperty("dis.destination", "10.0.27.255");
		
		m_oUDPSendReceive = new UDPSendReceive(m_iPortNumber);
		if(m_oUDPSendReceive != null)
		{
			m_oUDPSendReceive.setDestinationIPAddressAndPort(m_sDestinationIPAddress, m_iPortNumber);
			if(m_oUDPSendReceive.isConnected())
			{
				m_bConnected = true;
			}
		}
	}
	
	public void readPdus()
	{
	    Vector pdus = m_oUDPSendReceive.receivedPdus();
	    // receivedPdus() returns null while nothing is buffered.
	    if( pdus == null )
	        return;
	    
	    // The count is printed only for a non-empty batch, so idle polls print nothing.
	    if( pdus.size() > 0 )
	    {
	        System.out.println("\n# of Pdus in the Vector = " + pdus.size());
	    }
	    
	    for(Enumeration myEnum = pdus.elements(); myEnum.hasMoreElements();)
	    {
	        // Each element is cast to ProtocolDataUnit, so any other object in the vector would
	        // throw ClassCastException.
	        ProtocolDataUnit tempPdu = (ProtocolDataUnit)myEnum.nextElement();
	        UnsignedByte pduType = tempPdu.getPduType();
	        	
	        // Type codes are compared as short values. For example, a PDU with type 1 prints the
	        // Entity State line, while codes not listed reach continue and print nothing.
	        if(pduType.shortValue()==15)
	        	System.out.println("\t Received an Acknowledge PDU");
	        else if(pduType.shortValue()==16)
	        	System.out.println("\t Received an Action Request PDU");
	        else if(pduType.shortValue()==20)
	        	System.out.println("\t Received a Data PDU");
	        else if(pduType.shortValue()==18)
	        	System.out.println("\t Received a Data Query PDU");
	        else if(pduType.shortValue()==24)
	        	System.out.println("\t Received a Designator PDU");
	        else if(pduType.shortValue()==3)
	        	System.out.println("\t Received a Detonation PDU");
	        else if(pduType.shortValue()==23)
	        	System.out.println("\t Received an Emission PDU");
	        else if(pduType.shortValue()==1)
	        	System.out.println("\t Received an Entity State PDU");
	        else if(pduType.shortValue()==21)
	        	System.out.println("\t Received an Event Report PDU");
	        else if(pduType.shortValue()==2)
	        	System.out.println("\t Received a Fire PDU");
	        else if(pduType.shortValue()==12)
	        	System.out.println("\t Received a Remove Entity PDU");
	        else if(pduType.shortValue()==19)
	        	System.out.println("\t Received a Set Data PDU");
	        else if(pduType.shortValue()==13)
	        	System.out.println("\t Received a Start/Resume PDU");
	        else if(pduType.shortValue()==14)
	        	System.out.println("\t Received a Stop/Freeze PDU");
	        else    
	        	continue;
	    }
	}
	
	public static void main(String[] args)
	{
	    System.out.println("PduReceiver::main()");
	    
	    PduReceiver pduReceiver = new PduReceiver();
	    
	 	// The loop never ends and never sleeps, so this thread polls continuously until the
	 	// process is stopped.
	 	while( true )
	 	{
	 		pduReceiver.readPdus();
	 	}	  
	}
}
