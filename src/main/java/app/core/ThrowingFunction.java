package app.core;

import java.io.IOException;

/**
 * Like a function, but apply may throw IOException, which callers must handle.
 */
public interface ThrowingFunction {
    /**
     * Applies this function to the given input.
     *
     * @param apply the input
     * @return the output
     * @throws IOException signals that an I/O exception has occurred
     */
    Object apply(Object apply) throws IOException;
}
