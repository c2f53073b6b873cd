package brain;

import java.util.Map;

/** Test access to what the brain stand-in holds of the robot: its modules and uploaded actions. */
public final class Robot {
    private Robot() {
    }

    /** Turns a servo by hand (angle in degrees), as the user does before reading a pose. */
    public static void turn(Brain brain, int module, float degrees) {
        synchronized (brain) {
            brain.module(module).angle = (short) Math.round(degrees * 4096 / 360);
        }
    }

    public static float angle(Brain brain, int module) {
        synchronized (brain) {
            return brain.module(module).angle * 360f / 4096;
        }
    }

    public static int speed(Brain brain, int module) {
        synchronized (brain) {
            return brain.module(module).speed;
        }
    }

    /** The last value an executor (command 200) was set to. */
    public static int control(Brain brain, int module) {
        synchronized (brain) {
            return brain.module(module).control;
        }
    }

    /** The uploaded spline of an action: module id → (time s, angle) pairs. */
    public static Map<Integer, float[]> action(Brain brain, int action) {
        synchronized (brain) {
            return brain.actions.get(action);
        }
    }
}
