/*
 * Holds ten floating-point emitter parameters and moves them between memory and a byte stream as a
 * fixed 40-byte record. serialize writes the fields in one fixed order with
 * DataOutputStream.writeFloat, and deSerialize reads them back with readFloat in exactly the same
 * order, so both lists must change together along with m_iSizeOf. getData and printValues expose
 * the same fields as name/value strings and as indented text, and clone copies every field into a
 * new instance. Stream failures are rethrown as unchecked RuntimeException, so callers need no
 * throws clause.
 */
package privaVio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import mil.bravinix.nps.dis.PduElement;
import mil.bravinix.nps.dis.ProtocolDataUnit;

public class FundamentalParamData extends PduElement
{
  /**
   * All ten fields start at 0f, whose bit pattern is all zeros, so a new instance serializes to 40
   * zero bytes until setters or deSerialize change it.
   */
  protected float m_fFrequency = 0f;
  protected float m_fFrequencyRange = 0f;
  protected float m_fEffectiveRadiatedPower = 0f;
  protected float m_fPulseRepetitionFrequency = 0f;
  protected float m_fPulseWidth = 0f;
  protected float m_fBeamAzCenter = 0f;
  protected float m_fBeamAzSweep = 0f;
  protected float m_fBeamElCenter = 0f;
  protected float m_fBeamElSweep = 0f;
  protected float m_fBeamSweepSync = 0f;

  /**
   * 10 floats x 4 bytes = 40. This must change along with the field list.
   */
  public static final int m_iSizeOf = 40;

  /**
   * Each writeFloat emits the value's 4-byte IEEE 754 bit pattern, high byte first, so the
   * record's layout follows the write order below: frequency in bytes 0-3 through beam sweep sync
   * in bytes 36-39.
   */
  public void serialize(DataOutputStream outputStream)
  {
    try
    {
      outputStream.writeFloat(this.m_fFrequency);
      outputStream.writeFloat(this.m_fFrequencyRange);
      outputStream.writeFloat(this.m_fEffectiveRadiatedPower);
      outputStream.writeFloat(this.m_fPulseRepetitionFrequency);
      outputStream.writeFloat(this.m_fPulseWidth);
      outputStream.writeFloat(this.m_fBeamAzCenter);
      outputStream.writeFloat(this.m_fBeamAzSweep);
      outputStream.writeFloat(this.m_fBeamElCenter);
      outputStream.writeFloat(this.m_fBeamElSweep);
      outputStream.writeFloat(this.m_fBeamSweepSync);
    }
    catch (UnsupportedEncodingException unsupportedEncodingException)
    {
      // UnsupportedEncodingException is a subclass of IOException, so its catch must stay above
      // the general one or the code would not compile; either way the stream error becomes a
      // RuntimeException.
      throw new RuntimeException("Error serializing unit - Unsupported encoding.");
    }
    catch (IOException ioException)
    {
      throw new RuntimeException("FundamentalParamData Exception: Error serializing unit.");
    }
  }

  /**
   * Appends one {name, value} pair per field, ten in all, without clearing the list. The name is
   * parentName plus an underscore suffix, and the value comes from Float.toString. For example,
   * parentName "fpd" with a frequency of 9.5 adds {"fpd_frequency", "9.5"}.
   */
  public void getData(ArrayList<String[]> dataList, String parentName)
  {
    dataList.add(new String[] { parentName + "_frequency", Float.toString(this.m_fFrequency) } );
    dataList.add(new String[] { parentName + "_frequencyRange", Float.toString(this.m_fFrequencyRange) } );
    dataList.add(new String[] { parentName + "_effectiveRadiatedPower", Float.toString(this.m_fEffectiveRadiatedPower) } );
    dataList.add(new String[] { parentName + "_pulseRepetitionFrequency", Float.toString(this.m_fPulseRepetitionFrequency) } );
    dataList.add(new String[] { parentName + "_pulseWidth", Float.toString(this.m_fPulseWidth) } );
    dataList.add(new String[] { parentName + "_beamAzCenter", Float.toString(this.m_fBeamAzCenter) } );
    dataList.add(new String[] { parentName + "_beamAzSweep", Float.toString(this.m_fBeamAzSweep) } );
    dataList.add(new String[] { parentName + "_beamElCenter", Float.toString(this.m_fBeamElCenter) } );
    dataList.add(new String[] { parentName + "_beamElSweep", Float.toString(this.m_fBeamElSweep) } );
    dataList.add(new String[] { parentName + "_beamSweepSync", Float.toString(this.m_fBeamSweepSync) } );
  }

  /**
   * Reads the fields in the same order that serialize wrote them. If the stream ends early,
   * readFloat throws EOFException, which is an IOException, so a RuntimeException follows. The
   * fields read before the failure already hold new values, and the rest keep their old ones.
   */
  public void deSerialize(DataInputStream inputStream)
  {
    try
    {
      m_fFrequency = inputStream.readFloat();
      m_fFrequencyRange = inputStream.readFloat();
      m_fEffectiveRadiatedPower = inputStream.readFloat();
      m_fPulseRepetitionFrequency = inputStream.readFloat();
      m_fPulseWidth = inputStream.readFloat();
      m_fBeamAzCenter = inputStream.readFloat();
      m_fBeamAzSweep = inputStream.readFloat();
      m_fBeamElCenter = inputStream.readFloat();
      m_fBeamElSweep = inputStream.readFloat();
      m_fBeamSweepSync = inputStream.readFloat();
    }
    catch (UnsupportedEncodingException unsupportedEncodingException)
    {
      throw new RuntimeException("Error deSerializing unit.");
    }
    catch (IOException ioException)
    {
      throw new RuntimeException("FundamentalParamData Exception: Error deSerializing unit.");
    }
  }

  /**
   * Builds the copy through the no-argument constructor and the getter/setter pairs rather than
   * Object.clone. Since every field is a primitive float, the copy shares nothing with this
   * instance.
   */
  public Object clone()
  {
    FundamentalParamData newFundamentalParamData = new FundamentalParamData();
    newFundamentalParamData.setFrequency(getFrequency());
    newFundamentalParamData.setFrequencyRange(getFrequencyRange());
    newFundamentalParamData.setEffectiveRadiatedPower(getEffectiveRadiatedPower());
    newFundamentalParamData.setPulseRepetitionFrequency(getPulseRepetitionFrequency());
    newFundamentalParamData.setPulseWidth(getPulseWidth());
    newFundamentalParamData.setBeamAzCenter(getBeamAzCenter());
    newFundamentalParamData.setBeamAzSweep(getBeamAzSweep());
    newFundamentalParamData.setBeamElCenter(getBeamElCenter());
    newFundamentalParamData.setBeamElSweep(getBeamElSweep());
    newFundamentalParamData.setBeamSweepSync(getBeamSweepSync());
    return newFundamentalParamData;
  }

  /**
   * Returns the constant 40 whatever the values are, matching the ten 4-byte writes in serialize.
   */
  public int length()
  {
    return m_iSizeOf;
  }

  public void printValues(int indentLevel, PrintStream printStream)
  {
    StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);

    // Only the value lines get the indentLevel padding; the heading is printed flush.
    printStream.println("Fundamental Parameter Data ");
    printStream.println(buf + "Frequency: " + this.m_fFrequency);
    printStream.println(buf + "Frequency Range: " + this.m_fFrequencyRange);
    printStream.println(buf + "Effective Radiated Power: " + this.m_fEffectiveRadiatedPower);
    printStream.println(buf + "Pulse Repetition Frequency: " + this.m_fPulseRepetitionFrequency);
    printStream.println(buf + "Pulse Width: " + this.m_fPulseWidth);
    printStream.println(buf + "Beam Az Center: " + this.m_fBeamAzCenter);
    printStream.println(buf + "Beam Az Sweep: " + this.m_fBeamAzSweep);
    printStream.println(buf + "Beam El Center: " + this.m_fBeamElCenter);
    printStream.println(buf + "Beam El Sweep: " + this.m_fBeamElSweep);
    printStream.println(buf + "Beam Sweep Sync: " + this.m_fBeamSweepSync);
  }

  /**
   * The setters below store values as given, with no range checks, so negative, infinite or NaN
   * values reach the stream unchanged through serialize.
   */
  public float getFrequency()
  {
    return this.m_fFrequency;
  }

  public void setFrequency(float pFrequency)
  {
    this.m_fFrequency = pFrequency;
  }

  public float getFrequencyRange()
  {
    return this.m_fFrequencyRange;
  }

  public void setFrequencyRange(float pFrequencyRange)
  {
    this.m_fFrequencyRange = pFrequencyRange;
  }

  public float getEffectiveRadiatedPower()
  {
    return this.m_fEffectiveRadiatedPower;
  }

  public void setEffectiveRadiatedPower(float pERP)
  {
    this.m_fEffectiveRadiatedPower = pERP;
  }

  public float getPulseRepetitionFrequency()
  {
    return this.m_fPulseRepetitionFrequency;
  }

  public void setPulseRepetitionFrequency(float pPRF)
  {
    this.m_fPulseRepetitionFrequency = pPRF;
  }

  public float getPulseWidth()
  {
    return this.m_fPulseWidth;
  }

  public void setPulseWidth(float pPulseWidth)
  {
    this.m_fPulseWidth = pPulseWidth;
  }

  public float getBeamAzCenter()
  {
    return this.m_fBeamAzCenter;
  }

  public void setBeamAzCenter(float pBeamAzCenter)
  {
    this.m_fBeamAzCenter = pBeamAzCenter;
  }

  public float getBeamAzSweep()
  {
    return this.m_fBeamAzSweep;
  }

  public void setBeamAzSweep(float pBeamAzSweep)
  {
    this.m_fBeamAzSweep = pBeamAzSweep;
  }

  public float getBeamElCenter()
  {
    return this.m_fBeamElCenter;
  }

  public void setBeamElCenter(float pBeamElCenter)
  {
    this.m_fBeamElCenter = pBeamElCenter;
  }

  public float getBeamElSweep()
  {
    return this.m_fBeamElSweep;
  }

  public void setBeamElSweep(float pBeamElSweep)
  {
    this.m_fBeamElSweep = pBeamElSweep;
  }

  public float getBeamSweepSync()
  {
    return this.m_fBeamSweepSync;
  }

  public void setBeamSweepSync(float pBeamSweepSync)
  {
    this.m_fBeamSweepSync = pBeamSweepSync;
  }
}
