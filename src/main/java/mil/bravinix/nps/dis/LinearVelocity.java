package mil.bravinix.nps.dis;

/**
 * A linear velocity in meters per second: x, y and z as 32-bit
 * floats, in the layout of EntityCoordinate.
 */
public class LinearVelocity extends EntityCoordinate {

    public LinearVelocity(float pX, float pY, float pZ) {
        super(pX, pY, pZ);
    }
}
