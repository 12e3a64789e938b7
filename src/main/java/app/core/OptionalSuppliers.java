/*
 * Returns obj if it is non-null. Otherwise it calls the supplier, throwing NullPointerException if
 * the supplier or its result is null.
 */
package app.core;

import java.util.Objects;
import java.util.function.Supplier;

public abstract class OptionalSuppliers {
    public static Object orElseGet(Object obj, Supplier supplier) {
        if (obj != null) {
            return obj;
        }
        Objects.requireNonNull(supplier, "supplier");
        Object obj2 = supplier.get();
        Objects.requireNonNull(obj2, "supplier.get()");
        return obj2;
    }
}
