/*
 * Named flag with a default value and an optional ValueSupplier. getValue returns an explicit
 * value when one is given, and the default when ConfigHolder3 has no instance. On the main thread
 * it returns the last refreshed value. Otherwise it refreshes refreshedValue for every registered
 * flag from that flag's supplier, then reads this flag's supplier directly.
 */
package app.core;

import java.util.List;

public final class FlagHolder {

    /**
     * One lock shared by all flags; it guards the refreshedValue writes and the main-thread read.
     */
    public static final Object LOCK = new Object();

    public final Object instanceLock = new Object();
    public volatile Object cachedValue = null;
    public volatile Object refreshedValue = null;
    public final String name;
    public final Object defaultValue;
    public final ValueSupplier supplier;

    public FlagHolder(String name, Object defaultValue, Object acceptCriteria, ValueSupplier supplier, AbstractBase13 extension) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    public final Object getValue(Object value) {
        synchronized (instanceLock) {
        }
        if (value != null) {
            return value;
        }
        if (ConfigHolder3.instance == null) {
            return defaultValue;
        }

        synchronized (LOCK) {
            // No supplier is called on the main thread. The result is the refreshed value, or the
            // default until a worker has refreshed the flag.
            if (ProfileState.isMainThread()) {
                return refreshedValue == null ? defaultValue : refreshedValue;
            }
        }

        try {
            // An IllegalStateException from a supplier leaves that flag's refreshedValue null. A
            // SecurityException stops the loop, so the remaining flags keep their old values.
            for (FlagHolder flag : (List<FlagHolder>) ConfigKeys.allFlags()) {
                if (ProfileState.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object refreshed = null;
                try {
                    ValueSupplier flagSupplier = flag.supplier;
                    if (flagSupplier != null) {
                        refreshed = flagSupplier.zza();
                    }
                } catch (IllegalStateException unused) {
                }
                synchronized (LOCK) {
                    flag.refreshedValue = refreshed;
                }
            }
        } catch (SecurityException unused) {
        }

        ValueSupplier supplier = this.supplier;
        if (supplier != null) {
            try {
                // Read after the refresh; if it throws either exception, the default is returned.
                return supplier.zza();
            } catch (SecurityException | IllegalStateException unused2) {
            }
        }
        return defaultValue;
    }

    public final String getName() {
        return name;
    }
}
