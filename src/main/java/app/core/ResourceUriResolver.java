/*
 * Resolves an integer Android resource id into a LogEntry built from an android.resource URI made
 * of the context's package name and the id, returning null when the id has no entry in the
 * context's resources.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceUriResolver implements DataFetcher2 {


    @Override
    public Object resolve(Object data, ImageOptions options) {
        // The data must be a Number; its int value is used as the resource id.
        int resourceId = ((Number) data).intValue();
        return resolveResource(resourceId, options);
    }

    public final boolean isValidResource(int resId, Context context) {
        try {
            return context.getResources().getResourceEntryName(resId) != null;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    public LogEntry resolveResource(int resId, ImageOptions options) {
        if (!this.isValidResource(resId, options.getContext())) {
            return null;
        }
        return LogEntries.fromUri("android.resource://" + options.getContext().getPackageName() + '/' + resId, null, 1, null);
    }
}
