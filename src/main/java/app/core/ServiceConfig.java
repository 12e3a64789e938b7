/*
 * Keeps one shared factory that builds a CoilImageLoader for a Context, with the extra KEY set to
 * EmptyValue.INSTANCE before build; getFactory always returns that same instance.
 */
package app.core;

import android.content.Context;

public abstract class ServiceConfig {

    public static final ExtrasMap.Key2 KEY = new ExtrasMap.Key2(EmptyValue.INSTANCE);

    public static final ImageLoaderKt.Factory FACTORY = (context) -> createImageLoader(context);

    public static final CoilImageLoader createImageLoader(Context context) {
        CoilImageLoader.Builder builder = new CoilImageLoader.Builder(context);
        builder.getExtras().set(KEY, EmptyValue.INSTANCE);
        return builder.build();
    }

    public static final ImageLoaderKt.Factory getFactory() {
        return FACTORY;
    }

}
