/*
 * Each call creates a new TaskRequest around the given Context and returns it as a ContextClient.
 */
package app.core;

import android.content.Context;

public abstract class ContextTransportFactory {

    public static ContextClient create(Context context) {
        return new TaskRequest(context);
    }
}
