/*
 * Reads one glyph object from a streaming reader into a ShapeModel. It takes the character, size,
 * width, style and font family from matching keys and collects shape elements from the shapes
 * array nested inside the data object. Missing keys leave the defaults: character 0, size and
 * width 0.0, and style and font family null.
 */
package app.core;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import app.core.kM1;
import app.core.mt1;

public abstract class GlyphParser {
    /**
     * The switch cases rely on this key order: ch is 0, size 1, w 2, style 3, fFamily 4 and data
     * 5.
     */
    public static final mt1.a KEYS = mt1.a.a("ch", "size", "w", "style", "fFamily", "data");
    public static final mt1.a SHAPES_KEY = mt1.a.a("shapes");

    public static ShapeModel parseGlyph(mt1 reader, kM1 composition) throws EOFException, DecodeException {
        List<ShapeElement> shapes = new ArrayList<>();
        reader.y();
        double width = 0.0d;
        String style = null;
        String fontFamily = null;
        char character = 0;
        double size = 0.0d;
        while (reader.d0()) {
            int selectName = reader.s0(KEYS);
            switch (selectName) {
                case 0:
                    // Keeps only the first character of the string; an empty string throws
                    // StringIndexOutOfBoundsException.
                    character = reader.o0().charAt(0);
                    break;
                case 1:
                    size = reader.l0();
                    break;
                case 2:
                    width = reader.l0();
                    break;
                case 3:
                    style = reader.o0();
                    break;
                case 4:
                    fontFamily = reader.o0();
                    break;
                case 5:
                    reader.y();
                    while (reader.d0()) {
                        // Inside data, only the shapes key is read, and any other key takes the
                        // same path as unknown top-level keys.
                        if (reader.s0(SHAPES_KEY) != 0) {
                            reader.t0();
                            reader.u0();
                        } else {
                            reader.p();
                            while (reader.d0()) {
                                // Every element parsed inside shapes must be a ShapeElement, or
                                // the cast throws ClassCastException.
                                shapes.add((ShapeElement) ElementParser.parse(reader, composition));
                            }
                            reader.A();
                        }
                    }
                    reader.H();
                    break;
                default:
                    reader.t0();
                    reader.u0();
                    break;
            }
        }
        reader.H();
        // Shapes keep their input order, and the list is empty when no shapes array is present.
        return new ShapeModel(shapes, character, size, width, style, fontFamily);
    }
}
