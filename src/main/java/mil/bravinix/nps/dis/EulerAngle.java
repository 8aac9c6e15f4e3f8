/*
 * Holds three Euler angles and writes and reads them as floats in psi, theta, phi order. An
 * IOException is rethrown as a RuntimeException that keeps it as the cause.
 */
package mil.bravinix.nps.dis;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * An orientation as three 32-bit float Euler angles in radians, psi, theta and phi, written and
 * read in that order.
 */
public class EulerAngle extends PduElement {
    protected float psi;
    protected float theta;
    protected float phi;
    /**
     * 12 bytes: three 4-byte floats.
     */
    public static final int sizeOf = 12;

    /**
     * The only constructor, so callers must pass values, for example (0, 0, 0) for a zero angle.
     */
    public EulerAngle(float pPsi, float pTheta, float pPhi) {
        setValues(pPsi, pTheta, pPhi);
    }

    public void serialize(DataOutputStream outputStream) {
        try {
            outputStream.writeFloat(psi);
            outputStream.writeFloat(theta);
            outputStream.writeFloat(phi);
        }
        catch(IOException ioe) {
            // The message names EulerAngle even when the object is a subclass.
            throw new RuntimeException("Error in EulerAngle.serialize()", ioe);
        }
    }

    public void deSerialize(DataInputStream inputStream) {
        try {
            // Reads in the order serialize writes; a different order would mix up the angles.
            psi = inputStream.readFloat();
            theta = inputStream.readFloat();
            phi = inputStream.readFloat();
        }
        catch(IOException ioe) {
            throw new RuntimeException("Error in EulerAngle.deSerialize()", ioe);
        }
    }

    public int length() {
        return sizeOf;
    }

    public void printValues(int indentLevel, PrintStream printStream) {
        StringBuffer buf = ProtocolDataUnit.getPaddingOfLength(indentLevel);
        printStream.println(buf + "Euler Angles: psi " + psi + ", theta " + theta + ", phi " + phi);
    }

    public void setPsi(float pPsi) {
        psi = pPsi;
    }

    public void setTheta(float pTheta) {
        theta = pTheta;
    }

    public void setPhi(float pPhi) {
        phi = pPhi;
    }

    /**
     * Used by the constructor to set all three angles together.
     */
    public void setValues(float pPsi, float pTheta, float pPhi) {
        psi = pPsi;
        theta = pTheta;
        phi = pPhi;
    }
}
