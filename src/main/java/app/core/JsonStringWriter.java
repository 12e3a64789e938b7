/*
 * Builds JSON text in a growable char array. writeChar, writeRaw and writeLong append characters
 * as given, while writeString wraps text in double quotes and escapes characters by the
 * StringBuilderUtils tables. position counts the chars written, and toString returns exactly that
 * prefix. Every write first reserves room through ensureRemaining or ensureCapacity, which may
 * replace buffer with a larger copy, so a reference to the old array goes stale after any write.
 */
package app.core;

import java.util.Arrays;

import app.core.SN;
import app.core.pp1;

public final class JsonStringWriter implements JsonOutput {

    public char[] buffer = SN.c.d();
    public int position;

    @Override
    public void writeChar(char c) {
        ensureRemaining(1);
        buffer[position++] = c;
    }

    @Override
    public void writeString(String text) {
        pp1.l(text, "text");
        // Reserves room for the text plus both quotes up front; if escaping turns out to be
        // needed, writeEscaped reserves more per character.
        ensureRemaining(text.length() + 2);
        char[] buffer = this.buffer;
        int position = this.position;
        buffer[position++] = '"';
        int length = text.length();
        // The text is copied in first and scanned in place, so text with nothing to escape needs
        // one pass and only the closing quote afterwards.
        text.getChars(0, length, buffer, position);
        int limit = position + length;
        for (int i = position; i < limit; i++) {
            int c = buffer[i];
            // Only chars inside the marker table with a nonzero marker need escaping. Example:
            // starting at position 10, the quote lands at 10 and the text starts at 11. If text
            // index 2 is the first marked char, it sits at 13, so writeEscaped(2, 13, text)
            // rewrites from there.
            if (c < StringBuilderUtils.escapeMarkers().length && StringBuilderUtils.escapeMarkers()[c] != 0) {
                writeEscaped(i - position, i, text);
                return;
            }
        }
        // Example: position 0 and text ab give the quote at 0, a and b at 1 and 2, the closing
        // quote at 3, and position 4.
        buffer[limit] = '"';
        this.position = limit + 1;
    }

    @Override
    public void writeRaw(String raw) {
        pp1.l(raw, "raw");
        int length = raw.length();
        // An empty string returns before any capacity check.
        if (length == 0) {
            return;
        }
        ensureRemaining(length);
        char[] buffer = this.buffer;
        int position = this.position;
        raw.getChars(0, raw.length(), buffer, position);
        this.position += length;
    }

    // Writes the rest of the text from the first character that needs escaping, then closes the quote.
    public final void writeEscaped(int firstEscapeIndex, int position, String text) {
        int currentPosition = position;
        int length = text.length();
        for (int i = firstEscapeIndex; i < length; i++) {
            // Reserves two slots for each char, enough for a backslash pair; a longer replacement
            // reserves its own length below.
            currentPosition = ensureCapacity(currentPosition, 2);
            char ch = text.charAt(i);
            if (ch < StringBuilderUtils.escapeMarkers().length) {
                byte b = StringBuilderUtils.escapeMarkers()[ch];
                if (b != 0) {
                    // Marker 1 selects a whole replacement string from the table; any other
                    // nonzero marker is written as a backslash followed by the marker itself as a
                    // char.
                    if (b == 1) {
                        String replacement = StringBuilderUtils.escapeReplacements()[ch];
                        pp1.i(replacement);
                        int necessaryPosition = ensureCapacity(currentPosition, replacement.length());
                        char[] buffer = this.buffer;
                        replacement.getChars(0, replacement.length(), buffer, necessaryPosition);
                        currentPosition = necessaryPosition + replacement.length();
                        this.position = currentPosition;
                    } else {
                        char[] buffer2 = this.buffer;
                        buffer2[currentPosition++] = (char) '\\';
                        buffer2[currentPosition++] = (char) b;
                        this.position = currentPosition;
                    }
                } else {
                    // Chars with marker 0, and below in the else branch chars beyond the table,
                    // are copied unchanged without updating this.position.
                    char[] buffer3 = this.buffer;
                    buffer3[currentPosition++] = (char) ch;
                }
            } else {
                char[] buffer4 = this.buffer;
                buffer4[currentPosition++] = (char) ch;
            }
        }
        // The closing quote follows the last char, and position is set here because the plain-copy
        // branches leave it behind.
        int necessaryPosition2 = ensureCapacity(currentPosition, 1);
        this.buffer[necessaryPosition2] = (char) '"';
        this.position = necessaryPosition2 + 1;
    }

    @Override
    public void writeLong(long value) {
        // Writes the decimal digits with no quotes.
        writeRaw(String.valueOf(value));
    }

    public final void ensureRemaining(int requested) {
        ensureCapacity(this.position, requested);
    }

    // Grows the buffer when it is too small; the given position is returned unchanged.
    public final int ensureCapacity(int position, int requested) {
        int requiredCapacity = position + requested;
        // Grows when position plus requested reaches the current length, so at least one slot past
        // the request stays free. Example: length 16, position 10 and requested 6 give 16, which
        // triggers a copy sized by MathUtils.atLeast of 16 and 20.
        if (this.buffer.length <= requiredCapacity) {
            int newCapacity = MathUtils.atLeast(requiredCapacity, position * 2);
            // Arrays.copyOf keeps the chars already written at the same indexes.
            char[] cpy = Arrays.copyOf(this.buffer, newCapacity);
            pp1.k(cpy, "copyOf(...)");
            this.buffer = cpy;
        }
        return position;
    }

    public void release() {
        SN.c.c(this.buffer);
    }

    @Override
    public String toString() {
        // Only the first position chars form the output; later slots are ignored.
        return new String(this.buffer, 0, this.position);
    }
}
