/*
 * Supplies display strings. Plain strings are formatted by the app holder's string table; the
 * holder is created lazily from the getter on first use. Spanned HTML strings come straight from
 * StringResources without touching the holder.
 */
package app.core;

import android.text.Spanned;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LocalizedStrings implements ComposeResourceProvider {
    public final Lazy lazyApp;

    public LocalizedStrings(final Function0 appGetter) {
        Intrinsics.checkNotNullParameter(appGetter, "appGetter");
        // The getter isn't invoked here; it runs once, on the first access to getAppHolder.
        this.lazyApp = LazyKt.lazy(() -> createAppHolder(appGetter));
    }

    public final AppHolder getAppHolder() {
        return (AppHolder) this.lazyApp.getValue();
    }

    public static final AppHolder createAppHolder(Function0 appGetter) {
        return new AppHolder((AppControllers) appGetter.invoke());
    }

    @Override
    public String getString(String id, Object... args) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(args, "args");
        // Copies args into a new array before passing them on as varargs.
        return getAppHolder().getStrings().format(id, Arrays.copyOf(args, args.length));
    }

    @Override
    public Spanned getSpanned(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Spanned htmlFormattedString = StringResources.getHtmlString(id);
        // Throws if the lookup returned null.
        Intrinsics.checkNotNullExpressionValue(htmlFormattedString, "getHtmlFormattedString(...)");
        return htmlFormattedString;
    }
}
