/*
 * Supplies wall-clock milliseconds through the Clock interface; getInstance creates one shared
 * instance on first call and returns it afterwards.
 */
package app.core;

import com.google.firebase.installations.time.Clock;

public class SystemClock3 implements Clock {
    public static SystemClock3 instance;

    public SystemClock3() {
    }

    public static SystemClock3 getInstance() {
        if (instance == null) {
            instance = new SystemClock3();
        }
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
