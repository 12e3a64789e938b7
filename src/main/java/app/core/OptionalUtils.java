package app.core;

import java.util.Optional;

public abstract class OptionalUtils {
    public static Optional castOptional(Object obj, Class cls) {
        Optional result;
        if (obj == null) {
            result = Optional.empty();
        } else if (!cls.isInstance(obj)) {
            result = Optional.empty();
        } else {
            result = Optional.of(obj);
        }

        return result;
    }
}
