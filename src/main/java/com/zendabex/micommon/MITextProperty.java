/*
 * Holds one localized text entry as language, key and value strings; @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class MITextProperty {
    String language, key, value;

    public MITextProperty(@NonNull String language, @NonNull String key, @NonNull String value) {
        this.language = language;
        this.key = key;
        this.value = value;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @NonNull
    public String getLanguage() {
        return language;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Fields are joined unquoted, so language en, key title and value Hi give
        // MITextProperty{language=en,key=title,value=Hi}.
        return "MITextProperty{" +
                "language=" + language +
                ",key=" + key +
                ",value=" + value +
                '}';
    }
}
