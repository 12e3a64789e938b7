/*
 * Callback for state changes given as an int, and for restoring from a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface StateListener {
    void onStatusChanged(int state);

    void onRestore(Bundle bundle);
}
