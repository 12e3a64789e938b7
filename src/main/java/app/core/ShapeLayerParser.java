/*
 * Reads one object from an mt1 reader into an r93, matching each key against NAMES and sending its
 * value to the parser for that field. A key missing from the input leaves its field null, or false
 * for hidden.
 */
package app.core;

import java.io.EOFException;

public abstract class ShapeLayerParser {
    public static final mt1.a NAMES = mt1.a.a("nm", "p", "s", "r", "hd");

    public static r93 parse(mt1 reader, kM1 composition) throws EOFException, Ns1 {
        ab itemList = null;
        lb keyframeAnimation = null;
        va shape = null;
        String name = null;
        boolean hidden = false;
        while (reader.d0()) {
            // The index follows the order of NAMES: 0 name, 1 keyframe animation, 2 item list, 3
            // shape, 4 hidden; any other result skips the value through u0.
            int index = reader.s0(NAMES);
            if (index == 0) {
                name = reader.o0();
            } else if (index == 1) {
                keyframeAnimation = Za.b(reader, composition);
            } else if (index == 2) {
                itemList = mb.i(reader, composition);
            } else if (index == 3) {
                shape = mb.e(reader, composition);
            } else if (index != 4) {
                reader.u0();
            } else {
                hidden = reader.k0();
            }
        }
        // A key that appears twice is overwritten, so its last occurrence wins.
        return new r93(name, keyframeAnimation, itemList, shape, hidden);
    }
}
