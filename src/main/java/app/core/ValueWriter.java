/*
 * Writes string or boolean values, each call returning a ValueWriter so calls can be chained.
 */
package app.core;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter add(String value) throws IOException;

    ValueWriter add(boolean z) throws IOException;
}
