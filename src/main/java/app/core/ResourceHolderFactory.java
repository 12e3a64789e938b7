package app.core;

import android.content.Context;

public final class ResourceHolderFactory implements PoiFoodMenuListener {
    public final Provider2 contextProvider;
    public final Provider2 nameProvider;
    public final Provider2 sizeProvider;

    public ResourceHolderFactory(Provider2 contextProvider, Provider2 nameProvider, Provider2 sizeProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.sizeProvider = sizeProvider;
    }

    public static ResourceHolderFactory create(Provider2 context, Provider2 name, Provider2 size) {
        return new ResourceHolderFactory(context, name, size);
    }

    public static ResourceHolder newInstance(Context context, String name, int size) {
        return new ResourceHolder(context, name, size);
    }

    @Override
    public ResourceHolder get() {
        // Each call builds a new ResourceHolder and reads all three providers again. sizeProvider
        // must yield an Integer; a null value throws NullPointerException when unboxed.
        return newInstance((Context) this.contextProvider.get(), (String) this.nameProvider.get(), ((Integer) this.sizeProvider.get()).intValue());
    }
}
