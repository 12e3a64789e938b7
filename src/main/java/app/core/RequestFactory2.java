/*
 * Creates a Request2 from a method name and a Bundle of parameters.
 */
package app.core;

import android.os.Bundle;

public interface RequestFactory2 {

    Request2 create(String method, Bundle params);
}
