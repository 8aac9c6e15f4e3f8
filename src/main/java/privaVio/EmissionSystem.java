package privaVio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import mil.bravinix.nps.dis.EntityCoordinate;
import mil.bravinix.nps.dis.PduElement;
import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedShort;

/**
 * One emitter system record: system data length (8 bits, in 32-bit words), number of beams (8),
 * 16 bits of padding, the emitter system (32), its location in entity coordinates (96), then the
 * beams. The beam count is its own field and is not tied to the list, so callers keep them in
 * step.
 */
public class EmissionSystem extends PduElement
{
  protected UnsignedByte                 m_bSystemDataLength;
  protected UnsignedByte                 m_bNumBeams;
  protected EmitterSystem                m_EmitterSystem;
  protected EntityCoordinate             m_LocationInEntityCoords;
  protected Vector<BeamData>             m_Beams;
  public static final int                m_iSizeOf = 20;

  public EmissionSystem()
  {
    m_bSystemDataLength = new UnsignedByte(0);
    m_bNumBeams = new UnsignedByte(0);
    m_EmitterSystem = new EmitterSystem();
    m_LocationInEntityCoords = new EntityCoordinate();
    m_Beams = new Vector<BeamData>();
  }

  /**
   * Writes every beam in the list, whatever the count field holds.
   */
  public void serialize(DataOutputStream outputStream)
  {
    m_bSystemDataLength.serialize(outputStream);
    m_bNumBeams.serialize(outputStream);
    new UnsignedShort(0).serialize(outputStream); // padding
    m_EmitterSystem.serialize(outputStream);
    m_LocationInEntityCoords.serialize(outputStream);
    for (int idx = 0; idx < m_Beams.size(); idx++)
      m_Beams.elementAt(idx).serialize(outputStream);
  }

  /**
   * Reads as many beams as the count byte just read says, in place of those the list held.
   */
  public void deSerialize(DataInputStream inputStream)
  {
    m_bSystemDataLength.deSerialize(inputStream);
    m_bNumBeams.deSerialize(inputStream);
    new UnsignedShort(0).deSerialize(inputStream); // padding
    m_EmitterSystem.deSerialize(inputStream);
    m_LocationInEntityCoords.deSerialize(inputStream);
    m_Beams.removeAllElements();
    for (int idx = 0; idx < m_bNumBeams.intValue(); idx++) {
      BeamData aBeam = new BeamData();
      aBeam.deSerialize(inputStream);
      m_Beams.addElement(aBeam);
    }
  }

  public int length()
  {
    int currentLength = m_iSizeOf;
    for (int idx = 0; idx < m_Beams.size(); idx++)
      currentLength += m_Beams.elementAt(idx).length();
    return currentLength;
  }

  public void printValues(int indentLevel, PrintStream printStream)
  {
    StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
    printStream.println("Emission System ");
    printStream.println(buf + "System Data Length: " + m_bSystemDataLength.intValue());
    printStream.println(buf + "Num Beams: " + m_bNumBeams.intValue());
    m_EmitterSystem.printValues(indentLevel, printStream);
    m_LocationInEntityCoords.printValues(indentLevel, printStream);
    for (int idx = 0; idx < m_Beams.size(); idx++)
      m_Beams.elementAt(idx).printValues(indentLevel + 4, printStream);
  }

  public void setSystemDataLength(int pLength)
  {
    m_bSystemDataLength = new UnsignedByte(pLength);
  }

  public void setNumBeams(int pNumBeams)
  {
    m_bNumBeams = new UnsignedByte(pNumBeams);
  }

  /**
   * Stores the caller's object, not a copy.
   */
  public void setEmitterSystem(EmitterSystem pEmitterSystem)
  {
    m_EmitterSystem = pEmitterSystem;
  }

  public void setLocationInEntityCoords(float pX, float pY, float pZ)
  {
    m_LocationInEntityCoords = new EntityCoordinate(pX, pY, pZ);
  }

  /**
   * Stores the caller's beam and leaves the count field unchanged.
   */
  public void addBeam(BeamData pBeam)
  {
    m_Beams.addElement(pBeam);
  }
}
