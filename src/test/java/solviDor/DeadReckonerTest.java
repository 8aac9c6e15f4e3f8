/*
 * Sets location, velocity and acceleration on a DeadReckoner, steps it once or twice with a chosen
 * delta time, and compares each axis within EPS. The expected values are worked by hand from
 * position plus velocity times dt, plus half acceleration times dt squared for algorithm 5.
 */
package solviDor;

import static org.junit.Assert.assertEquals;

import mil.bravinix.nps.dis.LinearVelocity;
import mil.bravinix.nps.dis.WorldCoordinate;
import org.junit.Test;

/**
 * Covers DeadReckoner: the position step of algorithms 2 and 5, the no-op for other codes, the
 * time-of-validity gate in deadReckonLoc, and which codes count as rotational.
 */
public class DeadReckonerTest {
    private static final double EPS = 1e-6;

    private static DeadReckoner reckoner(int algorithm, double dt) {
        // The algorithm code goes into the constructor as a short; the delta time fixes the step
        // size for every later call.
        DeadReckoner dr = new DeadReckoner((short) algorithm);
        dr.setDeltaTime(dt);
        return dr;
    }

    private static void assertLocation(DeadReckoner dr, double x, double y, double z) {
        WorldCoordinate loc = dr.getDRLocation();
        assertEquals(x, loc.getX(), EPS);
        assertEquals(y, loc.getY(), EPS);
        assertEquals(z, loc.getZ(), EPS);
    }

    private static void assertVelocity(DeadReckoner dr, float x, float y, float z) {
        LinearVelocity vel = dr.getDRVelocity();
        assertEquals(x, vel.getX(), EPS);
        assertEquals(y, vel.getY(), EPS);
        assertEquals(z, vel.getZ(), EPS);
    }

    @Test
    public void algorithmTwoMovesByDtTimesVelocityAndKeepsVelocity() {
        DeadReckoner dr = reckoner(2, 0.5);
        dr.setDRLocation(100.0, 200.0, -50.0);
        dr.setDRVelocity(10.0f, -4.0f, 2.0f);
        dr.deadReckonPosition();
        // Each axis is location + 0.5 × velocity: 100 + 5 = 105, 200 − 2 = 198, and −50 + 1 = −49.
        assertLocation(dr, 105.0, 198.0, -49.0);
        assertVelocity(dr, 10.0f, -4.0f, 2.0f);
    }

    @Test
    public void algorithmFiveAddsHalfDtSquaredAccelerationThenAdvancesVelocity() {
        DeadReckoner dr = reckoner(5, 1.0);
        dr.setDRLocation(0.0, 0.0, 10.0);
        dr.setDRVelocity(10.0f, 0.0f, -2.0f);
        dr.setAcceleration(2.0f, 4.0f, 0.0f);
        dr.deadReckonPosition();
        // x = 0 + 10 + 0.5 × 2 = 11, y = 0 + 0 + 0.5 × 4 = 2, and z = 10 − 2 = 8. Velocity then
        // gains acceleration × dt, giving 12, 4 and −2.
        assertLocation(dr, 11.0, 2.0, 8.0);
        assertVelocity(dr, 12.0f, 4.0f, -2.0f);

        // With dt = 2 the acceleration term is 0.5 * 4 * a, so dt is squared, not linear.
        dr.setDeltaTime(2.0);
        dr.deadReckonPosition();
        // The second step starts from the advanced state: x = 11 + 12 × 2 + 0.5 × 4 × 2 = 39, y =
        // 2 + 4 × 2 + 8 = 18, and z = 8 − 4 = 4. Velocity becomes 12 + 4 = 16 and 4 + 8 = 12.
        assertLocation(dr, 11.0 + 24.0 + 4.0, 2.0 + 8.0 + 8.0, 4.0);
        assertVelocity(dr, 16.0f, 12.0f, -2.0f);
    }

    @Test
    public void otherAlgorithmLeavesDeadReckonedStateAlone() {
        DeadReckoner dr = reckoner(1, 1.0);
        dr.setDRLocation(1.0, 2.0, 3.0);
        dr.setDRVelocity(10.0f, 20.0f, 30.0f);
        dr.setAcceleration(1.0f, 1.0f, 1.0f);
        dr.deadReckonPosition();
        assertLocation(dr, 1.0, 2.0, 3.0);
        assertVelocity(dr, 10.0f, 20.0f, 30.0f);
    }

    @Test
    public void deadReckonLocStepsOnlyWhenTimeOfValidityIsEarlier() {
        DeadReckoner dr = reckoner(2, 1.0);
        dr.setDRVelocity(10.0f, 0.0f, 0.0f);
        dr.setTimeOfValidity(5.0);
        // Times 4 and 5 are not later than the time of validity 5, so neither call moves the
        // location; 6 steps it by 10 × 1 on x.
        dr.deadReckonLoc(4.0);
        dr.deadReckonLoc(5.0);
        assertLocation(dr, 0.0, 0.0, 0.0);
        dr.deadReckonLoc(6.0);
        assertLocation(dr, 10.0, 0.0, 0.0);
    }

    @Test
    public void onlyAlgorithmsThreeFourSevenAndEightAreRotational() {
        DeadReckoner dr = new DeadReckoner();
        // Codes 0 through 10 are all checked, so any code beyond 3, 4, 7 and 8 that reported
        // rotational would fail here.
        for (short code = 0; code <= 10; code++) {
            dr.setDRAlgorithm(code);
            boolean expected = code == 3 || code == 4 || code == 7 || code == 8;
            assertEquals("algorithm " + code, expected, dr.isRotational());
        }
    }
}
