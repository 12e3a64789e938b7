package app.core;

/**
 * Implementations write input into output; the meaning of flag is left to each implementation.
 */
public interface Formatter {
    void formatTo(Object input, Appendable output, boolean flag);

    // Applies the default value of flag when bit 4 of mask is set, then delegates to formatTo
    static void formatTo$default(Formatter formatter, Object input, Appendable output, boolean flag, int mask, Object extra) {
        if (extra != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: format");
        // A mask value containing 4 marks flag as omitted, so it falls back to false; other bits
        // keep the passed flag.
        if ((mask & 4) != 0) {
            flag = false;
        }
        formatter.formatTo(input, output, flag);
    }
}
