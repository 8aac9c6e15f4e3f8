/*
 * Holds three floats and moves them to and from a stream as x, y, z. It also turns them into
 * name/value pairs or an indented print line. Subclasses such as AngularVelocity inherit all of
 * this and only supply constructors. So a change to the write or read order here changes every
 * subclass's layout too.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * A vector of three 32-bit floats, x, y and z, 12 bytes on the wire. It is a location relative to
 * an entity, and the velocity and acceleration records share its layout.
 */
public class EntityCoordinate extends PduElement {
    protected float x;
    protected float y;
    protected float z;
    /**
     * 12 bytes: three 4-byte floats.
     */
    public static final int sizeOf = 12;

    /**
     * Java's defaults leave x, y and z at 0.0f.
     */
    public EntityCoordinate() {
    }

    public EntityCoordinate(float pX, float pY, float pZ) {
        // Goes through setValues, so any rule added there also applies to construction.
        setValues(pX, pY, pZ);
    }

    public void serialize(DataOutputStream outputStream) {
        try {
            outputStream.writeFloat(x);
            outputStream.writeFloat(y);
            outputStream.writeFloat(z);
        }
        catch(IOException ioe) {
            // getSimpleName names the runtime class, so a failure on an AngularVelocity reports
            // "Error in AngularVelocity.serialize()".
            throw new RuntimeException("Error in " + getClass().getSimpleName() + ".serialize()", ioe);
        }
    }

    public void deSerialize(DataInputStream inputStream) {
        try {
            // Reads in the order serialize writes; swapping lines would swap the axes.
            x = inputStream.readFloat();
            y = inputStream.readFloat();
            z = inputStream.readFloat();
        }
        catch(IOException ioe) {
            throw new RuntimeException("Error in " + getClass().getSimpleName() + ".deSerialize()", ioe);
        }
    }

    public int length() {
        return sizeOf;
    }

    public void getData(ArrayList<String[]> list, String parent) {
        // With parent "vel" this adds ("vel_x", "1.0") for x = 1.0f, then the same for y and z.
        list.add(new String[] {parent + "_x", Float.toString(x)});
        list.add(new String[] {parent + "_y", Float.toString(y)});
        list.add(new String[] {parent + "_z", Float.toString(z)});
    }

    /**
     * The line is headed with the class name, for example "LinearVelocity: 1.0, 2.0, 3.0".
     */
    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println(buf + getClass().getSimpleName() + ": " + x + ", " + y + ", " + z);
    }

    public float getX() {
        return x;
    }

    public void setX(float pX) {
        x = pX;
    }

    public float getY() {
        return y;
    }

    public void setY(float pY) {
        y = pY;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float pZ) {
        z = pZ;
    }

    /**
     * Sets all three at once, without going through the single-axis setters.
     */
    public void setValues(float pX, float pY, float pZ) {
        x = pX;
        y = pY;
        z = pZ;
    }
}
