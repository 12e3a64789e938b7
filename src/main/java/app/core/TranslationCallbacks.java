/*
 * Unchecked cast: a null argument comes back as null, and any other object that is not a
 * ViewTranslationCallback throws ClassCastException.
 */
package app.core;

import android.view.translation.ViewTranslationCallback;

/**
 * Casts objects to {@link android.view.translation.ViewTranslationCallback}.
 */
public abstract class TranslationCallbacks {
    public static ViewTranslationCallback asTranslationCallback(Object translationCallback) {
        return (ViewTranslationCallback) translationCallback;
    }
}
