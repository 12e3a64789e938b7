/*
 * Creates a new ResourceHolder on every get call, pulling the context, name and size from their
 * providers at that moment. Nothing is cached, so each call queries all three providers again.
 */
package app.core;

import javax.inject.Provider;

import android.content.Context;

public final class ResourceHolderFactory implements PoiFoodMenuListener {
    public final Provider contextProvider;
    public final Provider nameProvider;
    public final Provider sizeProvider;

    public ResourceHolderFactory(Provider contextProvider, Provider nameProvider, Provider sizeProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.sizeProvider = sizeProvider;
    }

    public static ResourceHolderFactory create(Provider context, Provider name, Provider size) {
        return new ResourceHolderFactory(context, name, size);
    }

    public static ResourceHolder newInstance(Context context, String name, int size) {
        return new ResourceHolder(context, name, size);
    }

    @Override
    public ResourceHolder get() {
        // The size provider must yield an Integer; a null value throws NullPointerException when
        // unboxed.
        return newInstance((Context) this.contextProvider.get(), (String) this.nameProvider.get(), ((Integer) this.sizeProvider.get()).intValue());
    }
}
