/*
 * Stand-in for the air conditioner's ("wukong") control link, the box on the home's network that
 * drives the unit: it keeps each unit's power, mode and temperature by its serial (devSn) and
 * answers every request through the callback the unit's screen registered.
 */
package wukongstub;

import java.util.HashMap;
import java.util.Map;

public class WukongControl {

    public interface Callback {
        void callback(int power, int mode, int temp);
    }

    /** Each unit's {power (1 on, 0 off), mode, temperature}. */
    private static final Map<String, int[]> units = new HashMap<>();
    private static final Map<String, Callback> callbacks = new HashMap<>();

    public static synchronized void register(String devSn, Callback callback) {
        callbacks.put(devSn, callback);
    }

    /** A unit's state; one not yet asked about is off, in mode 0, at 26. */
    private static int[] unit(String devSn) {
        return units.computeIfAbsent(devSn, sn -> new int[]{0, 0, 26});
    }

    /** Answers the unit's state through its callback. */
    public static synchronized void refresh(String devSn) {
        int[] unit = unit(devSn);
        Callback callback = callbacks.get(devSn);
        if (callback != null) {
            callback.callback(unit[0], unit[1], unit[2]);
        }
    }

    public static synchronized void setPower(String devSn, int power) {
        unit(devSn)[0] = power;
        refresh(devSn);
    }
}
