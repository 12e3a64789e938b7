package app.core;

import android.text.Spanned;

import java.util.Arrays;

/**
 * Resolves string resources through the app, which is obtained lazily.
 */
public final class LocalizedStrings implements ComposeResourceProvider {
    public final Lazy lazyApp;

    public LocalizedStrings(final Function0 appGetter) {
        Intrinsics.l(appGetter, "appGetter");
        // appGetter is invoked only on first use, and only once.
        this.lazyApp = LazyFactory.create(() -> createAppHolder(appGetter));
    }

    public final AppHolder getAppHolder() {
        return (AppHolder) this.lazyApp.getValue();
    }

    public static final AppHolder createAppHolder(Function0 appGetter) {
        return new AppHolder((App) appGetter.invoke());
    }

    @Override
    public String format(String id, Object... args) {
        Intrinsics.l(id, "id");
        Intrinsics.l(args, "args");
        // The args are copied before being passed to the formatter.
        return getAppHolder().getStrings().format(id, Arrays.copyOf(args, args.length));
    }

    @Override
    public Spanned getHtmlString(String id) {
        Intrinsics.l(id, "id");
        // HTML strings come from StringResources directly and never touch the app holder.
        Spanned htmlFormattedString = StringResources.getHtmlString(id);
        Intrinsics.k(htmlFormattedString, "getHtmlFormattedString(...)");
        return htmlFormattedString;
    }
}
