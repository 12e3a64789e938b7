/*
 * Creates a WebSourceRegistrationRequest.Builder from a list and a Uri, passing both to its
 * constructor unchanged.
 */
package app.core;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebSourceRequests {

    public static WebSourceRegistrationRequest.Builder createBuilder(final List list, final Uri uri) {
        return new WebSourceRegistrationRequest.Builder(list, uri);
    }

}
