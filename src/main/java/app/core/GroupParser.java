/*
 * Reads the fields of a JSON object describing a group into a ShapeElement holding its name,
 * hidden flag and child renderers. The caller must already have opened the object, since only its
 * fields are read here and closing it is left to the caller. Absent fields leave the name null,
 * hidden false and the item list empty.
 */
package app.core;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public abstract class GroupParser {
    public static final JsonReader2.JsonNames OPTIONS = JsonReader2.JsonNames.of("nm", "hd", "it");

    public static ShapeElement parseGroup(JsonReader2 reader, LottieComposition composition) throws EOFException, DecodeException {
        String name = null;
        boolean hidden = false;
        List<Renderer> items = new ArrayList<>();

        while (reader.hasNext()) {
            // selectName returns a position in OPTIONS, so 0 is nm, 1 is hd and 2 is it; any other
            // result skips that value.
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Renderer newItem = ElementParser.parse(reader, composition);
                        // Elements the parser returns as null are dropped; kept items stay in
                        // array order.
                        if (newItem != null) {
                            items.add(newItem);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new ShapeElement(name, items, hidden);
    }
}
