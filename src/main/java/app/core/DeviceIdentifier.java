/*
 * Holds a UUID, a byte array and an enabled flag as final fields. The static flag is fixed once,
 * when the class loads. It is true only when the manufacturer equals one exact string and the
 * model equals one of two exact strings.
 */
package app.core;

import java.util.UUID;

public final class DeviceIdentifier implements SchemeConfig {
    public final UUID uuid;
    public final byte[] data;
    public final boolean enabled;

    public DeviceIdentifier(UUID uuid, byte[] data, boolean enabled) {
        this.uuid = uuid;
        this.data = data;
        this.enabled = enabled;
    }
    public static final boolean isFireTv;

    static {
        boolean type = false;
        // The constants sit on the left of equals, so a null manufacturer or model simply leaves
        // the flag false.
        if ("Amazon".equals(BuildInfo.MANUFACTURER)) {
            String model = BuildInfo.MODEL;
            if ("AFTM".equals(model)
                    || "AFTB".equals(model)) {
                type = true;
            }
        }
        isFireTv = type;
    }
}
