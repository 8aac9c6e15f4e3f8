/*
 * Holds one emitter's name, function and ID number and moves them to and from a stream in that
 * fixed order. Each field has a fixed width, so length() returns the constant 4 whatever the
 * values are.
 */
package privaVio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import mil.bravinix.nps.dis.PduElement;
import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedShort;

/**
 * Wire layout is the emitter name (16 bits), the emitter function (8) and the emitter ID number
 * (8), 4 bytes in all.
 */
public class EmitterSystem extends PduElement
{
  /**
   * All three fields start at zero, so a freshly built record writes four zero bytes.
   */
  protected UnsignedShort m_iEmitterName = new UnsignedShort(0);
  protected UnsignedByte m_bEmitterFunction = new UnsignedByte(0);
  protected UnsignedByte m_bEmitterIDNumber = new UnsignedByte(0);
  public static final int m_iSizeOf = 4;

  public void serialize(DataOutputStream outputStream)
  {
    m_iEmitterName.serialize(outputStream);
    m_bEmitterFunction.serialize(outputStream);
    m_bEmitterIDNumber.serialize(outputStream);
  }

  /**
   * Reads in exactly the order serialize writes; reordering either method shifts every later field
   * of the enclosing system record.
   */
  public void deSerialize(DataInputStream inputStream)
  {
    m_iEmitterName.deSerialize(inputStream);
    m_bEmitterFunction.deSerialize(inputStream);
    m_bEmitterIDNumber.deSerialize(inputStream);
  }

  public int length()
  {
    return m_iSizeOf;
  }

  public void printValues(int indentLevel, PrintStream printStream)
  {
    StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
    printStream.println("Emitter System ");
    // intValue is printed rather than shortValue, so a name above 32767 shows as a positive
    // number.
    printStream.println(buf + "Emitter Name: " + m_iEmitterName.intValue());
    printStream.println(buf + "Emitter Function: " + m_bEmitterFunction.intValue());
    printStream.println(buf + "Emitter ID Number: " + m_bEmitterIDNumber.intValue());
  }

  /**
   * UnsignedShort keeps only the low 16 bits, so passing 65537 stores 1.
   */
  public void setEmitterName(int pEmitterName)
  {
    m_iEmitterName = new UnsignedShort(pEmitterName);
  }

  public void setEmitterFunction(int pEmitterFunction)
  {
    m_bEmitterFunction = new UnsignedByte(pEmitterFunction);
  }

  public void setEmitterIDNumber(int pEmitterIDNumber)
  {
    m_bEmitterIDNumber = new UnsignedByte(pEmitterIDNumber);
  }
}
