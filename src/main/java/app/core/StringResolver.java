/*
 * Resource provider that looks nothing up. getString echoes the id followed by its arguments, and
 * getSpanned wraps that text as an unstyled SpannedString.
 */
package app.core;

import android.text.Spanned;
import android.text.SpannedString;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StringResolver implements ComposeResourceProvider {
    @Override public String getStringOrElse(String key, Object[] objects, Function0<String> function0) {
        return ComposeResourceProvider.super.getStringOrElse(key, objects, function0);
    }
    @Override public Spanned getSpanned(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return SpannedString.valueOf(getString(id));
    }
    @Override public String getString(String id, Object... args) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(args, "args");
        // Example: id "title" with args 1 and "a" gives "title, params: 1, a". A limit of -1 means
        // the list is never truncated.
        return id + ", params: " + ArraysKt.joinToString(args, ", ", "", "", -1, "...", value -> toCharSequence(value));
    }
    public static final CharSequence toCharSequence(Object value) {
        return String.valueOf(value);
    }
}
