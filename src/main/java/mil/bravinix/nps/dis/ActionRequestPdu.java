package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import mil.bravinix.nps.util.UnsignedInt;

import welveTor.LogUtil;

/**
 * An Action Request PDU in the simulation management family. On the wire it is the header, then a
 * 32-bit request ID, then a 32-bit action ID, then the datum information.
 */
public class ActionRequestPdu extends SimulationManagementFamily {
    protected UnsignedInt requestID;
    protected UnsignedInt actionID;
    protected DatumSpecification datumInformation;
    public static final int sizeOfVersion6 = 8;
    public static final int sizeOfVersion5 = 8;
    public static final int sizeOfVersion4 = 12;
    protected static ActionRequestPdu exemplar;
  
    // For logging
    protected static Logger m_oLogger = Logger.getLogger("aldeRel.ActionRequestPdu");
    private String m_sLogMsg                    = null;
    private String m_sMethodNameForLogging      = null;
    
    private UnsignedInt v4Padding = new UnsignedInt();

    public ActionRequestPdu()  {
        // The PDU type is stored in the header that super.serialize writes. Type 16 is the value
        // used for this PDU.
        super.setPduType((short)16);
    
        requestID = new UnsignedInt();
        actionID = new UnsignedInt();
        datumInformation = new DatumSpecification();
    } //end of ActionRequestPdu constructor
    
    public String pduName() {
        return "Action Request PDU";
    }   
/**
 * Writes this PDU to the specified DataOutputStream.
*/

    public void serialize(   
              DataOutputStream outputStream)  {
        
      super.serialize(outputStream);

      // Every version writes the same two IDs in the same order. For version 4 an exception while
      // writing them is logged as well as thrown.
      switch(getProtocolVersion().shortValue()) {
        case 4 : try {
                    requestID.serialize(outputStream);
                    actionID.serialize(outputStream);
                 }
                 catch(Exception e) {
                    m_sLogMsg = "The 32 bit padding field is commented out.";
                    m_sMethodNameForLogging = "ActionRequestPdu.serialize()" ;
                    LogUtil.logTaggedMessage(m_oLogger, Level.SEVERE, m_sMethodNameForLogging, m_sLogMsg);
                    LogUtil.logException(m_oLogger, Level.SEVERE, e);
                    throw new RuntimeException("Error in ActionRequestPdu.serialize()", e);
                 }
                 break;
        case 5 : requestID.serialize(outputStream);
                 actionID.serialize(outputStream);
                 break;
        case 6 : requestID.serialize(outputStream);
                 actionID.serialize(outputStream);
                 break;
        default: requestID.serialize(outputStream);
                 actionID.serialize(outputStream);
                 break;
      } //end of switch
      // Datum information follows the IDs in every version, and deSerialize reads the fields back
      // in this same order.
      datumInformation.serialize(outputStream);
      
    } //end of serialize method

    public void getPduData( ArrayList<String[]> list ) {
        
        super.getData(list, "SimulationManagementFamily");
        
        list.add( 
            new String[] {
            "requestID",
            this.requestID.toString()
            } 
        );
        
        list.add( 
            new String[] {
            "actionID",
            this.actionID.toString()
            } 
        );

        this.datumInformation.getData(list, "datumInformation");
        
    }
    
    
/**
 * Fills in the fields of the PDU by reading from the input stream.
 */

    public void deSerialize(DataInputStream inputStream)  {
        
        // The header must be read first, because the switch below uses the protocol version the
        // header carries.
        super.deSerialize(inputStream);
    
      m_sMethodNameForLogging = "ActionRequestPdu.deSerialize()" ;

      switch(getProtocolVersion().shortValue()) {
        // For version 4, a failure while reading the IDs is logged as well as thrown.
        case 4 : try {
                     requestID.deSerialize(inputStream);
                     actionID.deSerialize(inputStream);
                 }
                 catch(Exception e) {
                     m_sLogMsg = "The 32 bit padding field is commented out." ;
                     m_sMethodNameForLogging = "ActionRequestPdu.serialize()" ;
                     LogUtil.logTaggedMessage(m_oLogger, Level.SEVERE, m_sMethodNameForLogging, m_sLogMsg);
                     LogUtil.logException(m_oLogger, Level.SEVERE, e);
                     throw new RuntimeException(buildExceptionString(), e);
                 }
                 break;
        case 5 : requestID.deSerialize(inputStream);
                 actionID.deSerialize(inputStream);
                 break;
        case 6 : requestID.deSerialize(inputStream);
                 actionID.deSerialize(inputStream);
                 break;
        default: requestID.deSerialize(inputStream);
                 actionID.deSerialize(inputStream);
                 break;
      } //end of switch
      
      datumInformation.deSerialize(inputStream);
    
    }// deSerialize method
    
/**
 * The buildExceptionString method retrives field values to help identify the
 * state the PDU was in at the time of the exception.
 */
    protected String buildExceptionString()  {
        
      String exceptionString = "\nRuntimeException in ActionRequestPdu.deSerialize(): Could not de-serialize ID's." ;
      if (requestID != null)
      exceptionString = exceptionString.concat("\n requestID: " + requestID.intValue());
      if (actionID != null)
      exceptionString = exceptionString.concat("\n actionID: " + actionID.intValue());
      return (exceptionString) ;
    
    } //end of exc String method
/**
 * Returns a copy of this PDU with copied IDs and datum information.
*/

  public Object clone() {
        
    // The IDs are rebuilt from their long values, and getDatumInformation returns a clone, so the
    // copy shares none of these field objects with the original.
    ActionRequestPdu newPdu = (ActionRequestPdu)super.clone();
    newPdu.setRequestID(this.requestID.longValue());
    newPdu.setActionID(this.actionID.longValue());
    newPdu.setDatumInformation(this.getDatumInformation());
 
    return newPdu;
  } //end of clone() method

  public int length()  {

    int super_length = super.length();
    int datum_length = datumInformation.length();
    
    switch(getProtocolVersion().shortValue()) {
      // Bytes counted for the IDs: version 4 gives 12 - 4 = 8, the same 8 as versions 5 and 6 and
      // any other version, which serialize writes in the same layout.
      case 4 : return super_length + datum_length + sizeOfVersion4 - 4;
      case 5 : return super_length + datum_length + sizeOfVersion5;
      case 6 : return super_length + datum_length + sizeOfVersion6;
    }  
    return super_length + datum_length + sizeOfVersion5;    
  } //end of length() method
  
/**
 * Method to print the values of this PDU.
 */
public void printValues(
            int indentLevel, PrintStream printStream)  {
        
   // The superclass values print one indent level less, but never below zero.
   StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
   int superclassIndent = indentLevel;
   printStream.println();
   printStream.println("Action Request PDU");
   if (superclassIndent > 0) 
      superclassIndent--;
   super.printValues(superclassIndent, printStream);
   printStream.println(buf + "requestID: " + requestID.longValue());
   printStream.println(buf + "actionID : " + actionID.longValue());
   datumInformation.printValues(indentLevel, printStream);
 
 } // end of printValues method
  
  
  
  public ActionRequestPdu getExemplar() {
    // The exemplar is static, so a single value serves every instance. If it is null, this call
    // throws NullPointerException.
    return (ActionRequestPdu)exemplar.clone();
  }
  
  public void setExemplar(ActionRequestPdu newExemplar) {
    exemplar = newExemplar;
  }

  /**
   * Returns a clone, so changing the result leaves this PDU unchanged.
   */
  public UnsignedInt getRequestID() {
    return (UnsignedInt)requestID.clone();
  }
  
  public void setRequestID(long pRequestID) {
    requestID = new UnsignedInt(pRequestID);
  }
    
  public UnsignedInt getActionID() {
    return (UnsignedInt)actionID.clone();
  }
  
  public void setActionID(long pActionID) {
    actionID = new UnsignedInt(pActionID);
  }

  public DatumSpecification getDatumInformation() {
     return (DatumSpecification)datumInformation.clone();
  }
  
  /**
   * The argument is stored without copying, so later changes to it show up in this PDU.
   */
  public void setDatumInformation(DatumSpecification pDatumSpecification) {
     datumInformation = pDatumSpecification;
  } 

}//end of ActionRequestPdu class
