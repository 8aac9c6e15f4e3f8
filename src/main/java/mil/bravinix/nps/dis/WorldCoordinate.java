/*
 * Holds a position as three doubles and moves it to and from the wire as x, y and z in that order,
 * eight big-endian bytes each. An IOException becomes a RuntimeException, which byteArrayToPdu
 * turns into a null result.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * A location in world coordinates: x, y and z as 64-bit doubles, 24 bytes on the wire.
 */
public class WorldCoordinate extends PduElement {
    protected double x;
    protected double y;
    protected double z;
    public static final int sizeOf = 24;

    /**
     * All three coordinates default to 0.0. FirePdu uses this constructor both to write a zero
     * location and to skip 24 bytes on read.
     */
    public WorldCoordinate() {
    }

    public WorldCoordinate(double pX, double pY, double pZ) {
        x = pX;
        y = pY;
        z = pZ;
    }

    public void serialize(DataOutputStream outputStream) {
        try {
            outputStream.writeDouble(x);
            outputStream.writeDouble(y);
            outputStream.writeDouble(z);
        }
        catch(IOException ioe) {
            throw new RuntimeException("Error in WorldCoordinate.serialize()", ioe);
        }
    }

    public void deSerialize(DataInputStream inputStream) {
        try {
            x = inputStream.readDouble();
            y = inputStream.readDouble();
            z = inputStream.readDouble();
        }
        catch(IOException ioe) {
            throw new RuntimeException("Error in WorldCoordinate.deSerialize()", ioe);
        }
    }

    /**
     * Three doubles of 8 bytes each give 24.
     */
    public int length() {
        return sizeOf;
    }

    /**
     * Adds three name/value pairs whose keys carry the parent prefix; for example, parent
     * "location" gives "location_x", "location_y" and "location_z".
     */
    public void getData(ArrayList<String[]> list, String parent) {
        list.add(new String[] {parent + "_x", Double.toString(x)});
        list.add(new String[] {parent + "_y", Double.toString(y)});
        list.add(new String[] {parent + "_z", Double.toString(z)});
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println(buf + "World Coordinate: " + x + ", " + y + ", " + z);
    }

    public double getX() {
        return x;
    }

    public void setX(double pX) {
        x = pX;
    }

    public double getY() {
        return y;
    }

    public void setY(double pY) {
        y = pY;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double pZ) {
        z = pZ;
    }
}
