/*
 * Declares one operation that turns an Android Bundle of request data into a BundleModel.
 */
package app.core;

import android.os.Bundle;

public interface BundleConverter {
    BundleModel parse(Bundle requestData);
}
