package mil.bravinix.nps.dis;

/**
 * An angular velocity in radians per second: x, y and z as 32-bit
 * floats, in the layout of EntityCoordinate.
 */
public class AngularVelocity extends EntityCoordinate {

    public AngularVelocity(float pX, float pY, float pZ) {
        super(pX, pY, pZ);
    }
}
