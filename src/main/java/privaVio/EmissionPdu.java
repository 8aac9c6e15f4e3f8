package privaVio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import mil.bravinix.nps.dis.EntityID;
import mil.bravinix.nps.dis.EventID;
import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedShort;

/**
 * An Electromagnetic Emission PDU (type 23, distributed emission regeneration family). After the
 * header: the emitting entity ID, the event ID, the state update indicator (8 bits), the number of
 * systems (8), 16 bits of padding, then the emission systems. The system count is its own field
 * and is not tied to the list, so callers keep them in step.
 */
public class EmissionPdu extends ProtocolDataUnit
{
  protected EntityID                     m_EmittingEntityID;
  protected EventID                      m_EventID;
  protected UnsignedByte                 m_bStateUpdateIndicator;
  protected UnsignedByte                 m_bNumSystems;
  protected Vector<EmissionSystem>       m_EmissionSystems;
  public static final int                m_iSizeOf = 16;

  public EmissionPdu()
  {
    pduType = new UnsignedByte(23);
    m_EmittingEntityID = new EntityID();
    m_EventID = new EventID();
    m_bStateUpdateIndicator = new UnsignedByte(0);
    m_bNumSystems = new UnsignedByte(0);
    m_EmissionSystems = new Vector<EmissionSystem>();
  }

  public String pduName()
  {
    return "Emission PDU";
  }

  /**
   * Writes every system in the list, whatever the count field holds.
   */
  public void serialize(DataOutputStream outputStream)
  {
    super.serialize(outputStream);
    m_EmittingEntityID.serialize(outputStream);
    m_EventID.serialize(outputStream);
    m_bStateUpdateIndicator.serialize(outputStream);
    m_bNumSystems.serialize(outputStream);
    new UnsignedShort(0).serialize(outputStream); // padding
    for (int idx = 0; idx < m_EmissionSystems.size(); idx++)
      m_EmissionSystems.elementAt(idx).serialize(outputStream);
  }

  /**
   * Reads as many systems as the count byte just read says, in place of those the list held.
   */
  public void deSerialize(DataInputStream inputStream)
  {
    super.deSerialize(inputStream);
    m_EmittingEntityID.deSerialize(inputStream);
    m_EventID.deSerialize(inputStream);
    m_bStateUpdateIndicator.deSerialize(inputStream);
    m_bNumSystems.deSerialize(inputStream);
    new UnsignedShort(0).deSerialize(inputStream); // padding
    m_EmissionSystems.removeAllElements();
    for (int idx = 0; idx < m_bNumSystems.intValue(); idx++) {
      EmissionSystem aSystem = new EmissionSystem();
      aSystem.deSerialize(inputStream);
      m_EmissionSystems.addElement(aSystem);
    }
  }

  public int length()
  {
    int currentLength = super.length() + m_iSizeOf;
    for (int idx = 0; idx < m_EmissionSystems.size(); idx++)
      currentLength += m_EmissionSystems.elementAt(idx).length();
    return currentLength;
  }

  public void printValues(int indentLevel, PrintStream printStream)
  {
    StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
    printStream.println();
    printStream.println(pduName());
    super.printValues(indentLevel, printStream);
    m_EmittingEntityID.printValues(indentLevel, printStream);
    m_EventID.printValues(indentLevel, printStream);
    printStream.println(buf + "State Update Indicator: " + m_bStateUpdateIndicator.intValue());
    printStream.println(buf + "Num Systems: " + m_bNumSystems.intValue());
    for (int idx = 0; idx < m_EmissionSystems.size(); idx++)
      m_EmissionSystems.elementAt(idx).printValues(indentLevel + 4, printStream);
  }

  /**
   * Stored without copying, as is the event ID, so later changes to the argument show up here.
   */
  public void setEmittingEntityID(EntityID pEntityID)
  {
    m_EmittingEntityID = pEntityID;
  }

  public void setEventID(EventID pEventID)
  {
    m_EventID = pEventID;
  }

  public void setStateUpdateIndicator(int pIndicator)
  {
    m_bStateUpdateIndicator = new UnsignedByte(pIndicator);
  }

  public void setNumSystems(int pNumSystems)
  {
    m_bNumSystems = new UnsignedByte(pNumSystems);
  }

  /**
   * Stores the caller's system and leaves the count field unchanged.
   */
  public void addEmissionSystem(EmissionSystem pSystem)
  {
    m_EmissionSystems.addElement(pSystem);
  }
}
