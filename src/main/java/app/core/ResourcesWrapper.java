/*
 * Request interceptor that turns each incoming resource into a bitmap resource tied to the held
 * Resources.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

public class ResourcesWrapper implements RequestInterceptor {
    public final Resources resources;

    public ResourcesWrapper(@NonNull Context context) {
        this(context.getResources());
    }

    @Override
    public RecyclableResource transform(RecyclableResource recyclableResource, TransformOptions options) {
        // The transform options are ignored; only the held Resources and the incoming resource are
        // passed to the wrapper.
        return BitmapResources.wrap(this.resources, recyclableResource);
    }

    /**
     * The bitmapPool argument is ignored; this constructor behaves exactly like the
     * single-argument one.
     */
    @Deprecated
    public ResourcesWrapper(@NonNull Resources resources, BitmapPool bitmapPool) {
        this(resources);
    }

    public ResourcesWrapper(@NonNull Resources resources) {
        // Rejects null Resources when the object is built, so transform never sees a missing
        // field.
        this.resources = (Resources) Checks.notNull(resources);
    }
}
