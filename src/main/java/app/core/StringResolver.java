package app.core;

import android.text.Spanned;
import android.text.SpannedString;

import app.core.E41;
import app.core.pp1;

public final class StringResolver implements ComposeResourceProvider {
    @Override public String getStringOrElse(String key, Object[] objects, E41 function0) {
        return ComposeResourceProvider.super.getStringOrElse(key, objects, function0);
    }
    @Override public Spanned getSpanned(String id) {
        pp1.l(id, "id");
        // The id is resolved with no arguments, and the plain text is wrapped without styling.
        return SpannedString.valueOf(ComposeResourceProvider.getStringDefault(this, id, null, 2, null));
    }
    @Override public String getString(String id, Object... args) {
        pp1.l(id, "id");
        pp1.l(args, "args");
        // No text is looked up; the result is always the id, then ", params: ", then the joined
        // arguments.
        return id + ", params: " + ListUtils3.joinToString(ArrayUtils.asList(args), null, null, null, 0, null, value -> toCharSequence(value), 31, null);
    }
    public static final CharSequence toCharSequence(Object value) {
        // A null argument becomes "null".
        return String.valueOf(value);
    }
}
