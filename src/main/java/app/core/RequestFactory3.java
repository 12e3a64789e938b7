/*
 * Builds a Request from a protocol string and a Bundle of extras.
 */
package app.core;

import android.os.Bundle;

// Factory
public interface RequestFactory3 {
	Request create(String protocol, Bundle extras);
}
