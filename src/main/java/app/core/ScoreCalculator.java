/*
 * Decides whether a value is absent from a small candidate set derived from two ints. packedRank
 * encodes the candidates one per byte in a long, and isUnlisted compares the value against the
 * whole packing and then against each byte.
 */
package app.core;

public class ScoreCalculator {

    /**
     * For example, isUnlisted(1, 1, 1) packs 258, which does not equal 1. Low byte 2 does not
     * match, but after the shift byte 1 does, so the result is false. A packing of 0 still runs
     * the loop once, so only 0 is then listed.
     */
    public boolean isUnlisted(int who, int one, int two) {
        long packedRank = packedRank(one, two);
        long whoValue = who;
        if (whoValue == packedRank) {
            return false;
        }
        long remaining = packedRank;
        do {
            long lowByte = 255 & remaining;
            if (whoValue == lowByte) {
                return false;
            }
            remaining >>= 8;
        } while (remaining != 0);
        return true;
    }

    /** Packs the candidate values, one per byte, lowest byte first. */
    public final long packedRank(int one, int two) {
        // Cases are tried in order. two of 0 gives 0; a gap above 1 or one below two gives 255;
        // one above two gives 5.
        if (two == 0) {
            return 0L;
        }
        if (Math.abs(one - two) > 1) {
            return 255L;
        }
        if (one > two) {
            return 5L;
        }
        if (one < two) {
            return 255L;
        }
        // When one equals two, byte 0 is 2 and byte 1 is 1 if one is 1, else 6. For example,
        // one=two=1 gives 2 + 256 = 258.
        return 2 + ((one == 1 ? 1L : 6L) << 8);
    }
}
