/*
 * Builds derived strings from text. tokenizeText splits on whitespace and around the characters ,
 * . : ; - and keeps tokens made only of ASCII letters and digits. It replaces tokens of seven or
 * more characters with their suffixes from chunkText and appends the marker " ñç " followed by the
 * original text. wrapText only prefixes that marker.
 */
package app.core;

import kotlin.text.Regex;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

public final class TextFormatter {
    public static final TextFormatter instance = new TextFormatter();

    public final String wrapText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        return " ñç " + text;
    }

    /**
     * Collects every suffix of val from index 2 on that still has at least four characters, each
     * preceded by a space. Example: "abcdefgh" gives " cdefgh defgh efgh". A val shorter than 2
     * characters makes substring throw.
     */
    public final String chunkText(String val) {
        int i = 2;
        String slice = val.substring(2);
        Intrinsics.checkNotNullExpressionValue(slice, "substring(...)");
        String res = "";
        while (true) {
            if (!(slice.length() >= 4)) {
                return res;
            }
            res = res + " " + slice;
            i++;
            slice = val.substring(i);
            Intrinsics.checkNotNullExpressionValue(slice, "substring(...)");
        }
    }

    public final String tokenizeText(String text) {
        String finalHybrid = "";
        // A null text returns an empty string, without the marker.
        if (text == null) {
            return "";
        }
        Pattern specialSymbol = Pattern.compile("[^a-zA-Z0-9]");
        List split = new Regex("(?<=[,.:;-])|(?=[,.:;-])|\\s+").split(text, 0);
        Collection stripped;
        // drop trailing empty tokens
        trimmed:
        {
            // Walks back to the last non-empty token and keeps everything up to it; a split with
            // only empty tokens becomes an empty list.
            if (!split.isEmpty()) {
                ListIterator listIterator = split.listIterator(split.size());
                while (listIterator.hasPrevious()) {
                    if (((String) listIterator.previous()).length() != 0) {
                        stripped = CollectionsKt.take(split, listIterator.nextIndex() + 1);
                        break trimmed;
                    }
                }
            }
            stripped = CollectionsKt.emptyList();
        }
        String[] array = (String[]) stripped.toArray(new String[0]);
        String denseHybrid = "";
        for (String value : array) {
            // find() rejects any token that has a character other than an ASCII letter or digit,
            // which removes the punctuation tokens the split produced.
            if (!specialSymbol.matcher(value).find()) {
                denseHybrid = denseHybrid + " " + value;
                if (value.length() >= 7) {
                    finalHybrid = finalHybrid + " " + chunkText(value);
                } else {
                    finalHybrid = finalHybrid + " " + value;
                }
            }
        }
        return finalHybrid + " ñç " + text;
    }
}
