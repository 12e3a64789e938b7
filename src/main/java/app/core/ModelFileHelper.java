/*
 * Keeps an S81 logger tagged ModelFileHelper, the Jg2 options given to the constructor, and three
 * directory names. String.format fills the %s in each name, giving for example
 * com.google.mlkit.translate.models, then the custom and base variants.
 */
package app.core;

import androidx.annotation.NonNull;

import app.core.Jg2;
import app.core.S81;

public class ModelFileHelper {
    public static final S81 logger = new S81("ModelFileHelper", "");

    public static final String TRANSLATE_MODELS_DIR =
            String.format("com.google.mlkit.%s.models", "translate");
    public static final String CUSTOM_MODELS_DIR =
            String.format("com.google.mlkit.%s.models", "custom");
    public static final String BASE_MODELS_DIR =
            String.format("com.google.mlkit.%s.models", "base");
    public final Jg2 options;

    public ModelFileHelper(@NonNull Jg2 options) {
        this.options = options;
    }
}
