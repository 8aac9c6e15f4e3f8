package mil.bravinix.nps.dis;

/**
 * A linear acceleration in meters per second squared: x, y and z as 32-bit
 * floats, in the layout of EntityCoordinate.
 */
public class LinearAcceleration extends EntityCoordinate {

    public LinearAcceleration(float pX, float pY, float pZ) {
        super(pX, pY, pZ);
    }
}
