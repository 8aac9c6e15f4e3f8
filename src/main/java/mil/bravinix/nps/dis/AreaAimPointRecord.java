/*
 * Reads and writes a record of type 4001 that holds a list of BeamAntennaPattern records and a
 * list of DEDepositionRecord records behind a fixed 96-bit header. Sizes are counted in bits.
 * length adds 96 to each list's size times its element sizeOf, and serialize and deSerialize pad
 * or skip to the next 64-bit boundary from that total. serialize writes the 32-bit record type
 * itself. deSerialize expects that int to have been read already, so a reader must take it first.
 * The count fields and the vectors are stored separately, so callers must keep them in step.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Vector;

import mil.bravinix.nps.util.UnsignedShort;

public class AreaAimPointRecord extends PduElement
{
    public final static int type = 4001 ;
    /**
     * Starts as type. Only setRecordType changes it, and deSerialize leaves it as it is.
     */
    int m_iRecordType = type ;
    /**
     * Written and read as stored. Nothing here works it out from the lists.
     */
    UnsignedShort m_oRecordLength = new UnsignedShort() ;
    UnsignedShort m_oNumBeamAntennaPatternRecords = new UnsignedShort() ;
    UnsignedShort m_oNumDEDepositionRecords = new UnsignedShort() ;
    Vector<BeamAntennaPattern> m_oBeamAntennaPatterns = new Vector<BeamAntennaPattern>() ;
    Vector<DEDepositionRecord> m_oDEDepositionRecords = new Vector<DEDepositionRecord>() ;

    /**
     * Reading starts at the record length. The 32-bit record type that serialize writes first must
     * already have been read, and m_iRecordType keeps the 4001 it starts with.
     */
    public void deSerialize (DataInputStream inputStream)
    {
        try {
	    int size = 0 ;
            m_oRecordLength.deSerialize (inputStream);
            inputStream.readShort () ; // padding
            m_oNumBeamAntennaPatternRecords.deSerialize (inputStream);
            m_oNumDEDepositionRecords.deSerialize (inputStream);

	    // Counts the 96-bit header, including the 32-bit type read before this call, so the skip
	    // below matches the padding serialize writes.
	    size += 96 ;

	    int i ;
            // The counts read from the stream drive these loops. The records read replace those
            // the vectors held.
            m_oBeamAntennaPatterns.clear();
            m_oDEDepositionRecords.clear();
            for (i=0; i < m_oNumBeamAntennaPatternRecords.intValue(); i++)
            {
		BeamAntennaPattern record = new BeamAntennaPattern() ;
                record.deSerialize(inputStream);
                m_oBeamAntennaPatterns.add(record);
            }
	    // After the loop i equals the count read, so this adds count × 96 bits.
	    size += i * BeamAntennaPattern.sizeOf ;
        
	    for (i=0; i < m_oNumDEDepositionRecords.intValue(); i++)
            {
		DEDepositionRecord record = new DEDepositionRecord() ;
                record.deSerialize(inputStream);
                m_oDEDepositionRecords.add(record);
            }
	    size += i * DEDepositionRecord.sizeOf ;

	    // Padding to keep 64-bit word alignment, none when the record is already aligned
	    int remainder = ((64 - (size % 64 )) % 64) / 8 ;
	    // With no records the size is 96 bits, 96 % 64 = 32, (64 - 32) % 64 = 32 and 32 / 8 = 4
	    // bytes skipped. One beam pattern gives 192 bits and 0 bytes.
	    inputStream.skip (remainder) ;
        }
        catch (RuntimeException rte)
        {
            // Both kinds of failure are rethrown as a RuntimeException with no cause attached.
            throw new RuntimeException("Error in AreaAimPointRecord.deSerialize()");
        }
        catch (IOException  ioe)
        {
            throw new RuntimeException("Error in AreaAimPointRecord.deSerialize()");
	}
    }

    /**
     * Returns bits, not bytes, taken from the vector sizes and leaving out the alignment padding.
     * For example, two beam patterns and no deposition records give 96 + 2 × 96 = 288.
     */
    public int length()
    {
        int size = 0 ;
	size += 96 ;
	size += m_oBeamAntennaPatterns.size () * BeamAntennaPattern.sizeOf ;
	size += m_oDEDepositionRecords.size () * DEDepositionRecord.sizeOf ;
	return size ;
    }

    public void printValues(int indentLevel, PrintStream printStream)  
    {
        StringBuffer buf =  ProtocolDataUnit.getPaddingOfLength(indentLevel);
        // The title is printed without indent. Nested records use the same indentLevel as this
        // record's own fields.
        printStream.println ("Area Aim Point Record ");
	printStream.println (buf + "Record Type: " + m_iRecordType) ;
    	printStream.println (buf + "Record Length: " + m_oRecordLength.intValue()) ;
    	printStream.println (buf + "Number of Beam Antenna Records: " + m_oNumBeamAntennaPatternRecords.intValue());
    	printStream.println (buf + "Number of DE Deposition Records: " + m_oNumDEDepositionRecords.intValue());
	int i ;
	for (i = 0 ; i < m_oBeamAntennaPatterns.size () ; i++)
	    m_oBeamAntennaPatterns.get (i).printValues (indentLevel,printStream);
	for (i = 0 ; i < m_oDEDepositionRecords.size () ; i++)
	    m_oDEDepositionRecords.get (i).printValues (indentLevel,printStream);
    }

    public void serialize (DataOutputStream outputStream)
    {
        try {
	    int size = 0 ;
	    // Writes the constant, not m_iRecordType, so setRecordType changes only what printValues
	    // and getData report.
	    outputStream.writeInt (type) ;
            m_oRecordLength.serialize(outputStream);
            outputStream.writeShort ((short) 0) ; // padding
            m_oNumBeamAntennaPatternRecords.serialize(outputStream);
            m_oNumDEDepositionRecords.serialize(outputStream);
	    // The padding comes from the vector sizes through length, while the loops write as many
	    // records as the count fields say. The two must agree for the record to end on a 64-bit
	    // boundary.
	    size = length () ;
	    int i ;
            // If the count is larger than the vector, get(i) throws, and the catch below rethrows
            // it as a RuntimeException.
            for (i=0; i < m_oNumBeamAntennaPatternRecords.intValue(); i++)
		m_oBeamAntennaPatterns.get(i).serialize(outputStream);
        
            for (i=0; i < m_oNumDEDepositionRecords.intValue(); i++)
		m_oDEDepositionRecords.get(i).serialize(outputStream);

	    // Padding to keep 64-bit word alignment, none when the record is already aligned
	    int remainder = ((64 - (size % 64 )) % 64) / 8 ;
	    // Writes remainder zero bytes, for example 4 for a record with no sub-records.
	    for (i=0;i<remainder;i++)
		outputStream.write (0) ;
        }
        catch(RuntimeException rte)
        { throw new RuntimeException("Error in AreaAimPointRecord.serialize()"); }

        catch(IOException ioe)
        { throw new RuntimeException("Error in AreaAimPointRecord.serialize()"); }
 
    }

    public int getRecordType() { return m_iRecordType; }
    public void setRecordType(int recordType) { m_iRecordType = recordType; }

    /**
     * These accessors hand out and keep the stored objects themselves, so edits made through them
     * change this record. The count fields are not updated when a vector is edited.
     */
    public Vector<BeamAntennaPattern> getBeamAntennaPatterns() { return m_oBeamAntennaPatterns; }
    public void setBeamAntennaPatterns(Vector<BeamAntennaPattern> beamAntennaPatterns) {
        m_oBeamAntennaPatterns = beamAntennaPatterns;
    }

    public Vector<DEDepositionRecord> getDEDepositionRecords() { return m_oDEDepositionRecords; }
    public void setDEDepositionRecords(Vector<DEDepositionRecord> depositionRecords) {
        m_oDEDepositionRecords = depositionRecords;
    }


    public UnsignedShort getNumBeamAntennaPatternRecords() {
        return m_oNumBeamAntennaPatternRecords;
    }
    public void setNumBeamAntennaPatternRecords(UnsignedShort numBeamAntennaPatternRecords) {
        m_oNumBeamAntennaPatternRecords = numBeamAntennaPatternRecords;
    }


    public UnsignedShort getNumDEDepositionRecords() {
        return m_oNumDEDepositionRecords;
    }
    public void setNumDEDepositionRecords(UnsignedShort numDEDepositionRecords) {
        m_oNumDEDepositionRecords = numDEDepositionRecords;
    }



    public UnsignedShort getRecordLength() {
        return m_oRecordLength;
    }
    public void setRecordLength(UnsignedShort recordLength) {
        m_oRecordLength = recordLength;
    }

    public void getData (ArrayList<String[]> list, String parent)
    {
	// This record's own fields take the parent prefix. Nested records are listed under the fixed
	// prefix AreaAimPointRecord.
	list.add (new String [] {parent+"_RecordType", Integer.toString(m_iRecordType)});
	list.add (new String [] {parent+"_RecordLength", m_oRecordLength.toString()});
	list.add (new String [] {parent+"_NumBeamAntennaRecs", m_oNumBeamAntennaPatternRecords.toString()});
	list.add (new String [] {parent+"_NumDEDepositionRecs", m_oNumDEDepositionRecords.toString()});

	int i ;
	for (i=0; i < m_oBeamAntennaPatterns.size(); i++)
	    m_oBeamAntennaPatterns.get(i).getData (list, "AreaAimPointRecord");
	for (i=0; i < m_oDEDepositionRecords.size(); i++)
	    m_oDEDepositionRecords.get(i).getData (list, "AreaAimPointRecord");
    }
}
