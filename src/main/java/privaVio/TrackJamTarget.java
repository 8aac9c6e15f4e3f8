/*
 * Groups an entity identifier with two unsigned one-byte identifiers, and passes each stream, list
 * and print request on to those three parts in the same order: entity, emitter, beam. The getters
 * hand out clones while the object-taking setters keep the caller's reference, so clone() gives
 * the new object its own cloned parts rather than this object's references.
 */
package privaVio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import mil.bravinix.nps.dis.EntityID;
import mil.bravinix.nps.dis.PduElement;
import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.util.UnsignedByte;

public class TrackJamTarget extends PduElement
{
  protected EntityID m_EntityID = new EntityID();
  protected UnsignedByte m_bEmitterId = new UnsignedByte(0);
  protected UnsignedByte m_bBeamId = new UnsignedByte(0);
  /**
   * Fixed size reported by length(). It is a constant rather than a sum of the parts' sizes, so it
   * must be kept in step with what the three serialize calls write.
   */
  public static final int m_iSizeOf = 8;
  /**
   * Nothing is caught here, so whatever the parts' serialize methods throw passes straight to the
   * caller. deSerialize must read in this same order.
   */
  public void serialize(DataOutputStream outputStream)
  {
      m_EntityID.serialize(outputStream);
      m_bEmitterId.serialize(outputStream);
      m_bBeamId.serialize(outputStream);
  }
  
  public void getData(ArrayList<String[]> dataList, String parentName)
  {
	  // The entity fields are added by EntityID itself, with names prefixed by parentName plus
	  // "_EntityID".
	  m_EntityID.getData(dataList, parentName + "_EntityID");
	  dataList.add(new String[] { parentName + "_emitterId", m_bEmitterId.toString()});
	  dataList.add(new String[] { parentName + "_beamId", m_bBeamId.toString()});
  }
  
  public void deSerialize(DataInputStream inputStream)
  {
      m_EntityID.deSerialize(inputStream);
      m_bEmitterId.deSerialize(inputStream);
      m_bBeamId.deSerialize(inputStream);
  }
  
  public Object clone()
  {
    TrackJamTarget newTrackJamTarget = new TrackJamTarget();
    newTrackJamTarget.setEntityID(this.getEntityID());
    newTrackJamTarget.setEmitterId(this.getEmitterId());
    newTrackJamTarget.setBeamId(this.getBeamId());
    return newTrackJamTarget;
  }

  public int length()
  {
    return m_iSizeOf;
  }

  public void printValues(int indentLevel, PrintStream printStream)
  {
	  StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
	  
	  printStream.println("Track Jam Target Data ");
	  m_EntityID.printValues(indentLevel, printStream);
	  // The ids are printed as plain ints through intValue, and the entity block uses the same
	  // indentLevel as these lines.
	  printStream.println(buf + "Emitter Id " + this.m_bEmitterId.intValue());
	  printStream.println(buf + "Beam Id " + this.m_bBeamId.intValue());
  }

  public EntityID getEntityID()
  {
    return (EntityID)this.m_EntityID.clone();
  }

  /**
   * Keeps the caller's object, so later changes to it show up here; the short overload creates a
   * fresh EntityID instead.
   */
  public void setEntityID(EntityID pEntityID)
  {
    this.m_EntityID = pEntityID;
  }

  public void setEntityID(short pSiteID, short pApplicationID, short pEntityID)
  {
    this.m_EntityID = new EntityID(pSiteID, pApplicationID, pEntityID);
  }

  public UnsignedByte getEmitterId()
  {
    return (UnsignedByte)this.m_bEmitterId.clone();
  }

  public void setEmitterId(UnsignedByte pEmitterId)
  {
    this.m_bEmitterId = pEmitterId;
  }

  public void setEmitterId(int pEmitterId)
  {
    this.m_bEmitterId = new UnsignedByte(pEmitterId);
  }

  public UnsignedByte getBeamId()
  {
    return (UnsignedByte)this.m_bBeamId.clone();
  }

  public void setBeamId(UnsignedByte pBeamId)
  {
    this.m_bBeamId = pBeamId;
  }

  public void setBeamId(int pBeamId)
  {
    this.m_bBeamId = new UnsignedByte(pBeamId);
  }
}
