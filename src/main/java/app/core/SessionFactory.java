/*
 * Single-method interface turning a string and a Bundle into a SessionResult.
 */
package app.core;

import android.os.Bundle;

public interface SessionFactory {
    SessionResult create(String str, Bundle bundle);
}
