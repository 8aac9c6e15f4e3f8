/*
 * Tracks an entity's last reported motion state and, separately, a dead-reckoned copy that is
 * stepped forward in fixed increments. A caller sets the dead-reckoned location and velocity, the
 * acceleration, the step size through setDeltaTime, and the time of validity, then calls
 * deadReckonLoc each tick. Each call that passes the time check applies one step of m_dDt,
 * whatever currSimTime is. The algorithm code picks the formula, and codes with no formula leave
 * the estimate unchanged. Getters return the held objects themselves and object setters store the
 * caller's reference, so state is shared with callers.
 */
package solviDor;

import mil.bravinix.nps.dis.AngularVelocity;
import mil.bravinix.nps.dis.EulerAngle;
import mil.bravinix.nps.dis.LinearAcceleration;
import mil.bravinix.nps.dis.LinearVelocity;
import mil.bravinix.nps.dis.WorldCoordinate;

public class DeadReckoner
{
    private WorldCoordinate m_Location = new WorldCoordinate(0.0,0.0,0.0);
    private LinearVelocity m_Velocity = new LinearVelocity(0.0f,0.0f,0.0f);
    private EulerAngle m_EulerAngles = new EulerAngle(0.0f,0.0f,0.0f);
    private AngularVelocity m_AngularVelocity = new AngularVelocity(0.0f,0.0f,0.0f);
    private LinearAcceleration m_Acceleration = new LinearAcceleration(0.0f,0.0f,0.0f);
    private WorldCoordinate m_DRLocation = new WorldCoordinate(0.0,0.0,0.0);
    private EulerAngle m_DREulerAngles = new EulerAngle(0.0f,0.0f,0.0f);
    private LinearVelocity m_DRVelocity = new LinearVelocity(0.0f,0.0f,0.0f);
    private AngularVelocity m_DRAngularVelocity = new AngularVelocity(0.0f,0.0f,0.0f);
    /**
     * Time from which the reported state applies; dead reckoning runs only for simulation times
     * strictly after it.
     */
    private double m_dTimeOfValidity;
    private short m_sDRAlgorithm;
    /**
     * Step length used by each position update. It defaults to 0.0, so nothing moves until
     * setDeltaTime is called.
     */
    private double m_dDt;

    public DeadReckoner()
    {
        //note this allocation is redundant
        m_DRLocation = new WorldCoordinate(0.0,0.0,0.0);
        m_DRVelocity = new LinearVelocity(0.0f,0.0f,0.0f);
        m_DRAngularVelocity = new AngularVelocity(0.0f,0.0f,0.0f);
        m_DREulerAngles = new EulerAngle(0.0f,0.0f,0.0f);

        m_Location = new WorldCoordinate(0.0,0.0,0.0);
        m_Velocity = new LinearVelocity(0.0f,0.0f,0.0f);
        m_Acceleration = new LinearAcceleration(0.0f,0.0f,0.0f);

        m_EulerAngles = new EulerAngle(0.0f,0.0f,0.0f);
        m_AngularVelocity = new AngularVelocity(0.0f,0.0f,0.0f);

        m_dTimeOfValidity = 0.0;
        // Code 2 selects the linear case in deadReckonPosition.
        m_sDRAlgorithm = 2;

    }
    public DeadReckoner(short theAlgorithm)
    {
        //note this allocation is redundant
        m_DRLocation = new WorldCoordinate(0.0,0.0,0.0);
        m_DRVelocity = new LinearVelocity(0.0f,0.0f,0.0f);
        m_DRAngularVelocity = new AngularVelocity(0.0f,0.0f,0.0f);
        m_DREulerAngles = new EulerAngle(0.0f,0.0f,0.0f);

        m_Location = new WorldCoordinate(0.0,0.0,0.0);
        m_Velocity = new LinearVelocity(0.0f,0.0f,0.0f);
        m_Acceleration = new LinearAcceleration(0.0f,0.0f,0.0f);

        m_EulerAngles = new EulerAngle(0.0f,0.0f,0.0f);
        m_AngularVelocity = new AngularVelocity(0.0f,0.0f,0.0f);

        m_dTimeOfValidity = 0.0;
        // The code is stored unchecked, and a code matching no case in deadReckonPosition leaves
        // the estimate unchanged.
        m_sDRAlgorithm = theAlgorithm;
    }

    boolean isRotational()
    {
        // Codes 3, 4, 7 and 8 count as rotating; any other code, including 2 and 5, does not.
        boolean isRotating = false;
        switch(this.getDRAlgorithm())
        {
            case 3:
            case 4:
            case 7:
            case 8:
                isRotating = true;
                break;
            default:
                break;
        }
        return isRotating;


    }
    public void setTimeOfValidity(double timePDUReceived)
    {
        m_dTimeOfValidity = timePDUReceived;
    }

    public double getTimeOfValidity()
    {
        return m_dTimeOfValidity;
    }

    public void setDeltaTime(double dt)
    {
        m_dDt = dt;
    }

    public double getDeltaTime()
    {
        return m_dDt;
    }
    public void setDRAlgorithm(short theAlgorithm)
    {
        m_sDRAlgorithm = theAlgorithm;
    }

    public void setDRLocation(WorldCoordinate drLocation)
    {
        m_DRLocation = drLocation;
    }

    public void setDRLocation(double x, double y, double z)
    {
        // Overwrites the held coordinate in place, so any WorldCoordinate earlier passed to
        // setDRLocation or obtained from getDRLocation changes too. The other numeric setters
        // behave the same way.
        m_DRLocation.setX(x);
        m_DRLocation.setY(y);
        m_DRLocation.setZ(z);
    }

    public void setDROrientation(float psi, float theta, float phi)
    {
        m_DREulerAngles.setPsi(psi);
        m_DREulerAngles.setTheta(theta);
        m_DREulerAngles.setPhi(phi);
    }

    public void setDROrientation(EulerAngle drEulers)
    {
        m_DREulerAngles = drEulers;
    }

    public void setDRVelocity(LinearVelocity drVelocity)
    {
        m_DRVelocity = drVelocity;
    }

    public void setDRVelocity(float x, float y, float z)
    {
        m_DRVelocity.setValues(x,y,z);
    }

    public void setDRAngularVelocity(AngularVelocity drAngVelocity)
    {
        m_DRAngularVelocity = drAngVelocity;
    }

    public void setDRAngularVelocity(float x, float y, float z)
    {
        m_DRAngularVelocity.setValues(x,y,z);
    }

    public short getDRAlgorithm()
    {
        return m_sDRAlgorithm;
    }

     public void deadReckonLoc(double currSimTime)
    {
        // The comparison is strict: with a time of validity of 10.0, a call at 10.0 does nothing
        // and a call at 10.1 takes one full m_dDt step.
        if(m_dTimeOfValidity < currSimTime)
            deadReckonPosition();
    }
    public void deadReckonOrient(double currSimTime)
    {
        if(m_dTimeOfValidity < currSimTime)
            deadReckonOrientation();
    }
    public void deadReckonPosition()
    {
        switch(this.getDRAlgorithm())
        {
            //linear extrapolation
            case 2:

                // Location advances by dt times velocity, and velocity stays unchanged. For x =
                // 100, velocity 10 and dt 0.5, the new x is 105.
                m_DRLocation.setX(m_DRLocation.getX() + m_dDt * m_DRVelocity.getX());
                m_DRLocation.setY(m_DRLocation.getY() + m_dDt * m_DRVelocity.getY());
                m_DRLocation.setZ(m_DRLocation.getZ() + m_dDt * m_DRVelocity.getZ());

                break;

            //Fixed Vel and Acc
            case 5:
                // Adds the constant-acceleration term using the reported acceleration from
                // setAcceleration, since no dead-reckoned acceleration is held. For x = 100,
                // velocity 10, acceleration 2 and dt 0.5: 100 + 5 + 0.5 * 0.25 * 2 = 105.25.
                m_DRLocation.setX(m_DRLocation.getX() + m_dDt * m_DRVelocity.getX() + 0.5 * (m_dDt * m_dDt) * m_Acceleration.getX());
                m_DRLocation.setY(m_DRLocation.getY() + m_dDt * m_DRVelocity.getY() + 0.5 * (m_dDt * m_dDt) * m_Acceleration.getY());
                m_DRLocation.setZ(m_DRLocation.getZ() + m_dDt * m_DRVelocity.getZ() + 0.5 * (m_dDt * m_dDt) * m_Acceleration.getZ());

                // Velocity is updated only after the location, so the location step uses the old
                // velocity; swapping the blocks would give 105.75 in the example above. Here vx
                // becomes 10 + 0.5 * 2 = 11.
                m_DRVelocity.setX(m_DRVelocity.getX() + (float)m_dDt * m_Acceleration.getX());
                m_DRVelocity.setY(m_DRVelocity.getY() + (float)m_dDt * m_Acceleration.getY());
                m_DRVelocity.setZ(m_DRVelocity.getZ() + (float)m_dDt * m_Acceleration.getZ());
                break;

            default:
                break;
        }

    }
    public void deadReckonOrientation()
    {
        switch(this.getDRAlgorithm())
        {
            default:
                break;
        }

    }
    /**
     * Returns the live object, not a copy, so reading it after each deadReckonLoc call gives the
     * current estimate.
     */
    public WorldCoordinate getDRLocation()
    {
        return m_DRLocation;
    }

    public LinearVelocity getDRVelocity()
    {
        return m_DRVelocity;
    }
    public EulerAngle getDROrientation()
    {
        return m_DREulerAngles;
    }
    public LinearAcceleration getAcceleration()
    {
        return m_Acceleration;
    }
    public AngularVelocity getAngularVelocity()
    {
        return m_AngularVelocity;
    }
    public WorldCoordinate getLocation()
    {
        return m_Location;
    }
    
    public LinearVelocity getVelocity()
    {
        return m_Velocity;
    }
    
    public EulerAngle getEulerAngles()
    {
        return m_EulerAngles;
    }

    public void setEulerAngles(EulerAngle eulers)
    {
        m_EulerAngles = eulers;
    }

    public void setEulerAngles(float psi, float theta, float phi)
    {
        m_EulerAngles.setValues(psi,theta,phi);
    }

    /**
     * Replaces the held object with the caller's, so later numeric setLocation calls write into
     * that caller-owned coordinate.
     */
    public void setLocation(WorldCoordinate location)
    {
        m_Location = location;
    }
    
    public void setLocation(double x, double y, double z)
    {
        m_Location.setX(x);
        m_Location.setY(y);
        m_Location.setZ(z);
    }
    
    public void setAcceleration(LinearAcceleration acceleration)
    {
        m_Acceleration = acceleration;
    }

    public void setAcceleration(float x, float y, float z)
    {
        m_Acceleration.setValues(x,y,z);
    }
    
    public void setVelocity(LinearVelocity velocity)
    {
        m_Velocity = velocity;
    }
    
    public void setVelocity(float x, float y, float z)
    {
        m_Velocity.setValues(x,y,z);
    }
    
    public void setAngularVelocity(AngularVelocity velocity)
    {
        m_AngularVelocity = velocity;
    }

    public void setAngularVelocity(float x, float y, float z)
    {
        m_AngularVelocity.setValues(x,y,z);
    }


}
