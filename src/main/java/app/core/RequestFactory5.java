/*
 * Single-method factory that builds a Request from a string and a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface RequestFactory5 {
    Request createRequest(String str, Bundle bundle);
}
