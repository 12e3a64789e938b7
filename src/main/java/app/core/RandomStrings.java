/*
 * Builds a string of the requested length, joined with no separator. Each character is picked
 * independently with RandomSource.DEFAULT from the 62 letters and digits a–z, A–Z and 0–9.
 */
package app.core;

import java.util.List;

public abstract class RandomStrings {
    public static final String randomAlphanumeric(int i) {
        final List chars = ListUtils.plus(ListUtils.concat(new CharRange('a', 'z'), new CharRange('A', 'Z')), new CharRange('0', '9'));
        return SequenceOps.joinToString$default(SequenceOps.take(SequenceFactory.generateSequence(new Function0() {
            @Override
            public final Object invoke() {
                return (Character) ListUtils.randomElement(chars, RandomSource.DEFAULT);
            }
        }), i), "", null, null, 0, null, null, 62, null);
    }

    public static String randomAlphanumeric$default(int i, int i2, Object obj) {
        // Bit 0 of the mask marks the length as omitted, and it then defaults to 10.
        if ((i2 & 1) != 0) {
            i = 10;
        }
        return randomAlphanumeric(i);
    }
}
