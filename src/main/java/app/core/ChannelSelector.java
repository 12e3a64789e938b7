/*
 * Picks among three channel indices, 0 to 2. Index 0 is always available, and indices 1 and 2
 * depend on bits 1 and 2 of a mask.
 */
package app.core;

public abstract class ChannelSelector {
    public static int nextIndex(int current, int supportedMask) {
        // Tries the next two indices in cyclic order. Current 0 with mask 2 skips 1 and returns 2;
        // current 1 with mask 0 returns 0; with nothing supported, current is returned.
        for (int i = 1; i <= 2; i++) {
            int candidate = (current + i) % 3;
            if (isSupported(candidate, supportedMask)) {
                return candidate;
            }
        }
        return current;
    }

    /**
     * Any index other than 0, 1 or 2 is reported unsupported.
     */
    public static boolean isSupported(int index, int supportedMask) {
        if (index != 0) {
            if (index != 1) {
                return index == 2 && (supportedMask & 2) != 0;
            }
            return (supportedMask & 1) != 0;
        }
        return true;
    }
}
