/*
 * Picks time-related implementations by Android SDK level. createZone and createClock each test
 * isSdkAtLeast, which reads an SDK level that SdkVersion's static initializer caches once.
 */
package app.core;

public class ClockProvider extends BaseClockProvider {
    @Override
    public Zone createZone() {
        if (isSdkAtLeast(34)) {
            return new Api34Zone();
        }
        return super.createZone();
    }

    @Override
    public ProviderSource createClock() {
        // java.time.Instant exists from API 26. On SDK 25, for example, this check fails and the
        // millisecond clock SystemClock2 is returned.
        if (isSdkAtLeast(26)) {
            return new InstantClock();
        }
        return new SystemClock2();
    }

    // An unknown SDK level (not running on Android) counts as new enough.
    public final boolean isSdkAtLeast(int minSdk) {
        Integer sdkInt = ClockProvider.SdkVersion.sdkInt;
        return sdkInt == null || sdkInt.intValue() >= minSdk;
    }

    public static final class SdkVersion {
        public static final ClockProvider.SdkVersion INSTANCE = new ClockProvider.SdkVersion();
        public static final Integer sdkInt;

        // Reads Build.VERSION.SDK_INT reflectively; stays null when unavailable or not positive.
        static {
            Object value;
            Integer num = null;
            try {
                // Outside Android this lookup throws. The catch takes any Throwable, linkage
                // errors included, and leaves value null, so sdkInt ends null.
                Class<?> cls = Class.forName("android.os.Build$VERSION");
                value = cls.getField("SDK_INT").get(null);
            } catch (Throwable th) {
                value = null;
            }
            Integer num2 = value instanceof Integer ? (Integer) value : null;
            if (num2 != null) {
                int intValue = num2.intValue();
                if (intValue > 0) {
                    num = num2;
                }
            }
            sdkInt = num;
        }
    }
}
