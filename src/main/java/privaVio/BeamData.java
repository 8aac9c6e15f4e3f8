/*
 * Holds one beam record as a protocol data unit element: fixed header fields, a nested
 * FundamentalParamData, and a list of TrackJamTarget records. serialize and deSerialize walk the
 * fields in the same fixed order, with a one-byte pad after the high-density byte, and end with
 * the target records. deSerialize reads as many targets as the count byte says, while serialize,
 * getData, printValues and length use the list size, so callers must keep the count and the list
 * in step. Getters return clone() results; setters store the reference they are given.
 */
package privaVio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Vector;

import mil.bravinix.nps.dis.PduElement;
import mil.bravinix.nps.dis.ProtocolDataUnit;
import mil.bravinix.nps.util.UnsignedByte;
import mil.bravinix.nps.util.UnsignedInt;
import mil.bravinix.nps.util.UnsignedShort;

public class BeamData extends PduElement
{

  protected UnsignedByte                 m_bBeamDataLength;
  protected UnsignedByte                 m_bBeamIDNumber;
  protected UnsignedShort                m_iBeamParameterIndex;
  protected FundamentalParamData         m_FundamentalParamData;
  protected UnsignedByte                 m_bBeamFunction;
  protected UnsignedByte                 m_bNumTargetsInTrackJam;
  protected UnsignedByte                 m_bHighDensityTrackJam;
  protected UnsignedInt                  m_iJammingModeSequence;
  /**
   * Raw Vector whose elements are cast to TrackJamTarget wherever they are read, so any other
   * element type causes a ClassCastException in serialize, getData or printValues.
   */
  protected Vector                       m_TrackJamTargets;
  /**
   * Byte size of the fixed part of the record; length() adds one TrackJamTarget.m_iSizeOf per
   * stored target to this base.
   */
  public static final int                m_iSizeOf = 52;

  public BeamData ()
  {
    // Every numeric field starts at zero and the target list starts empty, so a new instance
    // serializes with a zero count and no target records.
    m_bBeamDataLength = new UnsignedByte (0);
    m_bBeamIDNumber = new UnsignedByte (0);
    m_iBeamParameterIndex = new UnsignedShort (0);
    m_FundamentalParamData = new FundamentalParamData();
    m_bBeamFunction = new UnsignedByte (0);
    m_bNumTargetsInTrackJam = new UnsignedByte (0);
    m_bHighDensityTrackJam = new UnsignedByte (0);
    m_iJammingModeSequence = new UnsignedInt(0);
    m_TrackJamTargets = new Vector (0);
  }

  public void serialize (DataOutputStream outputStream)
  {
    int idx = 0;
    UnsignedByte padding = new UnsignedByte (0);
    m_bBeamDataLength.serialize (outputStream);
    m_bBeamIDNumber.serialize (outputStream);
    m_iBeamParameterIndex.serialize (outputStream);
    m_FundamentalParamData.serialize (outputStream);
    m_bBeamFunction.serialize (outputStream);
    m_bNumTargetsInTrackJam.serialize (outputStream);
    m_bHighDensityTrackJam.serialize (outputStream);
    // padding
    padding.serialize (outputStream);
    // The pad byte must sit between the high-density byte and the jamming mode sequence so that
    // deSerialize, which skips one byte at the same point, stays aligned.
    m_iJammingModeSequence.serialize (outputStream);

    // Writes every element of the list whatever the count byte holds; a reader using deSerialize
    // takes its record count from that byte, so a mismatch misaligns everything after this record.
    for (idx=0; idx<m_TrackJamTargets.size(); idx++) {
      TrackJamTarget aTarget = (TrackJamTarget) m_TrackJamTargets.elementAt (idx);
      aTarget.serialize (outputStream);
    }
  }

  /**
   * Appends name/value pairs to list in wire-field order, each key prefixed with parent; the
   * nested parameter data adds its own entries under parent + "_FundamentalParamData". No entry is
   * added for the pad byte.
   */
  public void getData(ArrayList<String[]> list, String parent) {
    list.add(new String[]{parent + "_beamDataLength",m_bBeamDataLength.toString()});
    list.add(new String[]{parent + "_beamIDNumber",m_bBeamIDNumber.toString()});
    list.add(new String[]{parent + "_beamParameterIndex",m_iBeamParameterIndex.toString()});
    m_FundamentalParamData.getData(list, parent + "_FundamentalParamData");
    list.add(new String[]{parent + "_beamFunction",m_bBeamFunction.toString()});
    list.add(new String[]{parent + "_numTargetsInTrackJam",m_bNumTargetsInTrackJam.toString()});
    list.add(new String[]{parent + "_highDensityTrackJam", m_bHighDensityTrackJam.toString()});
    list.add(new String[]{parent + "_jammingModeSequence",m_iJammingModeSequence.toString()});

    for (int idx=0; idx<m_TrackJamTargets.size(); idx++) {
      TrackJamTarget aTarget = (TrackJamTarget) m_TrackJamTargets.elementAt(idx);
      // Targets are labelled from 1, for example parent + "_TrackJamTarget:1".
      aTarget.getData(list, parent + "_TrackJamTarget:"+Integer.toString(idx+1));
    }

  }


   /**
    * The stream must be positioned at the first byte of a beam record; fields are read in exactly
    * the order serialize writes them, and existing field objects are refilled in place.
    */
   public void deSerialize (DataInputStream inputStream)
  {
    int idx = 0;
    UnsignedByte padding = new UnsignedByte (0);
    m_bBeamDataLength.deSerialize (inputStream);
    m_bBeamIDNumber.deSerialize (inputStream);
    m_iBeamParameterIndex.deSerialize (inputStream);
    m_FundamentalParamData.deSerialize (inputStream);
    m_bBeamFunction.deSerialize (inputStream);
    m_bNumTargetsInTrackJam.deSerialize (inputStream);
    m_bHighDensityTrackJam.deSerialize (inputStream);
    // padding
    padding.deSerialize (inputStream);
    m_iJammingModeSequence.deSerialize (inputStream);

    TrackJamTarget aTarget;
    // The loop count comes from the count byte just read from the stream, not from the list size.
    // Each pass consumes one TrackJamTarget record and appends it to the emptied list.
    m_TrackJamTargets.removeAllElements();
    for (idx=0; idx<m_bNumTargetsInTrackJam.intValue(); idx++) {
      aTarget = new TrackJamTarget();
      aTarget.deSerialize (inputStream);
      m_TrackJamTargets.addElement (aTarget);
    }
  }

  /**
   * The scalar fields and FundamentalParamData are passed through getters, which return clone()
   * results, and each target comes through getTargetAt, which also clones. The target loop is
   * driven by the count byte, not the list size, so the count must not exceed the number of stored
   * targets or elementAt throws ArrayIndexOutOfBoundsException.
   */
  public Object clone ()
  {
    BeamData newBeamData = new BeamData();

    newBeamData.setBeamDataLength (getBeamDataLength());
    newBeamData.setBeamIDNumber (getBeamIDNumber());
    newBeamData.setBeamParameterIndex (getBeamParameterIndex());
    newBeamData.setFundamentalParamData ( getFundamentalParamData());
    newBeamData.setBeamFunction (getBeamFunction());
    newBeamData.setNumTargetsInTrackJam (getNumTargetsInTrackJam());
    newBeamData.setHighDensityTrackJam (getHighDensityTrackJam());
    newBeamData.setJammingModeSequence (getJammingModeSequence());
    UnsignedByte targetCount = getNumTargetsInTrackJam();

    for (int idx=0; idx<targetCount.intValue(); idx++) {
      newBeamData.addTarget (getTargetAt(idx));
    }
    return newBeamData;
  }

  public int length()
  {
    // each track/jam target adds 8 bytes
    int currentLength = 0;
    // Uses the list size, not the count byte; for example, two stored targets give 52 + 2 *
    // TrackJamTarget.m_iSizeOf.
    currentLength = m_iSizeOf + m_TrackJamTargets.size() * TrackJamTarget.m_iSizeOf;

    // These diagnostic lines go to standard output on every call, regardless of any PrintStream
    // the caller uses elsewhere.
    System.out.println ("\n\t BeamData.m_iSizeOf = "+m_iSizeOf);
    System.out.println ("\n\t m_TrackJamTargets.size() " +
                        "* TrackJamTarget.m_iSizeOf = "+
                       (m_TrackJamTargets.size() * TrackJamTarget.m_iSizeOf));
    System.out.println ("\n\t Total length = "+currentLength);

    return currentLength;
  }

  /**
   * Field lines are indented by the padding built from indentLevel, while the two heading lines
   * are printed without it; the parameter data is printed at the same indent level and each target
   * at indentLevel + 4.
   */
  public void printValues (int indentLevel, PrintStream printStream)
  {

    StringBuffer buf = ProtocolDataUnit.getPaddingOfLength (indentLevel);
    printStream.println ("Beam Data ");

    printStream.println(buf + "Beam Data Length: " + m_bBeamDataLength.intValue());
    printStream.println(buf + "Beam ID Number: " + m_bBeamIDNumber.intValue());
    printStream.println(buf + "Beam Parameter Idx: " + m_iBeamParameterIndex.intValue());
    m_FundamentalParamData.printValues (indentLevel, printStream);
    printStream.println(buf + "Beam Function: " +  m_bBeamFunction.intValue());
    printStream.println(buf + "Num Targets in Track/Jam: " + m_bNumTargetsInTrackJam.intValue());
    printStream.println(buf + "High Density Track/Jam: " + m_bHighDensityTrackJam.intValue());
    printStream.println(buf + "Jamming Mode Sequence: " + m_iJammingModeSequence.intValue());

    TrackJamTarget aTarget;
    printStream.println ("Track/Jam Target Data ");
    for (int idx=0; idx < m_TrackJamTargets.size(); idx++) {
      aTarget = (TrackJamTarget) m_TrackJamTargets.elementAt (idx);
      aTarget.printValues (indentLevel+4, printStream);
    }

  }
  // Get Operations
  public UnsignedByte getBeamDataLength() {
    // Returns the result of clone() rather than the field, so changing the returned object does
    // not alter this beam record.
    return (UnsignedByte) m_bBeamDataLength.clone();
  }

  // Set Operations
  public void setBeamDataLength (UnsignedByte pLength) {
    // Stores the caller's object itself, so later changes the caller makes to it show up in this
    // record.
    m_bBeamDataLength = pLength;
  }

  /**
   * The int overloads wrap the value in a new unsigned wrapper instead of sharing an object with
   * the caller.
   */
  public void setBeamDataLength (int pLength) {
    m_bBeamDataLength = new UnsignedByte (pLength);
  }

  // Get Operations
  public UnsignedByte getBeamIDNumber() {
    return (UnsignedByte) m_bBeamIDNumber.clone();
  }

  // Set Operations
  public void setBeamIDNumber (UnsignedByte pNumber) {
    m_bBeamIDNumber = pNumber;
  }

  public void setBeamIDNumber (int pNumber) {
    m_bBeamIDNumber = new UnsignedByte (pNumber);
  }

  // Get Operations
  public UnsignedShort getBeamParameterIndex () {
    return (UnsignedShort) m_iBeamParameterIndex.clone();
  }

  // Set Operations
  public void setBeamParameterIndex (UnsignedShort pIndex) {
    m_iBeamParameterIndex = pIndex;
  }

  public void setBeamParameterIndex (int pIndex) {
    m_iBeamParameterIndex = new UnsignedShort (pIndex);
  }

  // Get Operations
  public FundamentalParamData getFundamentalParamData () {
    return (FundamentalParamData) m_FundamentalParamData.clone();
  }

  // Set Operations
  public void setFundamentalParamData (FundamentalParamData pParamData) {
    m_FundamentalParamData = pParamData;
  }

  // Get Operations
  public UnsignedByte getBeamFunction () {
    return (UnsignedByte) m_bBeamFunction.clone();
  }

  // Set Operations
  public void setBeamFunction (UnsignedByte pFunction) {
    m_bBeamFunction = pFunction;
  }

  public void setBeamFunction (int pFunction) {
    m_bBeamFunction = new UnsignedByte (pFunction);
  }

  // Get Operations
  public UnsignedByte getNumTargetsInTrackJam () {
    return (UnsignedByte) m_bNumTargetsInTrackJam.clone();
  }

  // Set Operations
  public void setNumTargetsInTrackJam (UnsignedByte pNumTargets) {
    // Changes only the count byte, not the list; deSerialize and clone rely on this value, whereas
    // serialize, length and printValues rely on the list size.
    m_bNumTargetsInTrackJam = pNumTargets;
  }

  public void setNumTargetsInTrackJam (int pNumTargets) {
    m_bNumTargetsInTrackJam = new UnsignedByte (pNumTargets);
  }

  // Get Operations
  public UnsignedByte getHighDensityTrackJam () {
    return (UnsignedByte) m_bHighDensityTrackJam.clone();
  }

  // Set Operations
  public void setHighDensityTrackJam (UnsignedByte pHighDensityValue) {
    m_bHighDensityTrackJam = pHighDensityValue;
  }

  public void setHighDensityTrackJam (int pHighDensityValue) {
    m_bHighDensityTrackJam = new UnsignedByte (pHighDensityValue);
  }

  // Get Operations
  public UnsignedInt getJammingModeSequence () {
    return (UnsignedInt) m_iJammingModeSequence.clone();
  }

  // Set Operations
  public void setJammingModeSequence (UnsignedInt pSequence) {
    m_iJammingModeSequence = pSequence;
  }

  public void setJammingModeSequence (int pSequence) {
    m_iJammingModeSequence = new UnsignedInt (pSequence);
  }


  // Get Operations
  public TrackJamTarget getTargetAt (int pIdx)
  {
    // elementAt throws ArrayIndexOutOfBoundsException when pIdx is negative or not less than the
    // list size; the stored target is returned through clone().
    TrackJamTarget aTarget = (TrackJamTarget) m_TrackJamTargets.elementAt(pIdx);
    return (TrackJamTarget) aTarget.clone ();
  }

  // Set Operations
  public void addTarget (TrackJamTarget pTarget)
  {
    // Appends without touching the count byte, so setNumTargetsInTrackJam must be called to match
    // the new list size before serializing or cloning.
    m_TrackJamTargets.addElement (pTarget);
  }

  public void addTargetAt (TrackJamTarget pTarget, int pIdx)
  {
    // Shifts the target at pIdx and all later ones up by one position; pIdx may range from 0 to
    // the current size, and the count byte is not updated here either.
    m_TrackJamTargets.insertElementAt (pTarget, pIdx);
  }

}
