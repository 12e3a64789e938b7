/*
 * Reads one JSON object of stroke properties and builds a StrokeShape from it. Each key is matched
 * against PROPERTY_OPTIONS by position, and its value is handed to the ShapeParsers helpers.
 * Unknown keys are skipped, so later keys still parse. Entries of the dash array are collected in
 * order, and each dash entry also flags the composition as having a dash pattern. Properties
 * missing from the JSON get defaults once the object has been read.
 */
package app.core;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ShapeParser {
    /**
     * Order matters: selectName returns the position within these lists, and the switch cases in
     * parseShape depend on those positions.
     */
    public static final JsonReader2.JsonNames NAME_VALUE_OPTIONS = JsonReader2.JsonNames.of("n", "v");
    public static final JsonReader2.JsonNames PROPERTY_OPTIONS = JsonReader2.JsonNames.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");

    public static StrokeShape parseShape(JsonReader2 reader, AnimationComposition composition) throws EOFException, JsonFormatException {
        List<Shape2> dashValues = new ArrayList<>();
        String name = null;
        Fill fill = null;
        Shape2 strokeValue = null;
        StrokeShape.ShapeCap lineCapType = null;
        StrokeShape.ShapeJoin lineJoinType = null;
        Shape2 offsetValue = null;
        ItemListHandler itemList = null;
        float limit = 0.0f;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(PROPERTY_OPTIONS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    fill = ShapeParsers.parseFill(reader, composition);
                    break;
                case 2:
                    strokeValue = ShapeParsers.parseShape(reader, composition);
                    break;
                case 3:
                    itemList = ShapeParsers.parseItemList(reader, composition);
                    break;
                case 4:
                    // Cap and join are stored counting from 1: a value of 1 picks the first enum
                    // constant, and 2 picks the second. A value outside the enum's range throws
                    // ArrayIndexOutOfBoundsException.
                    lineCapType = StrokeShape.ShapeCap.values()[reader.nextInt() - 1];
                    break;
                case 5:
                    lineJoinType = StrokeShape.ShapeJoin.values()[reader.nextInt() - 1];
                    break;
                case 6:
                    limit = (float) reader.nextDouble();
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                case 8:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        // These are reset for each array element, so a value from one entry never
                        // carries over into the next.
                        Shape2 entryValue = null;
                        String entryName = null;
                        while (reader.hasNext()) {
                            int index = reader.selectName(NAME_VALUE_OPTIONS);
                            if (index != 0) {
                                if (index != 1) {
                                    // Unmatched names inside an entry are skipped together with
                                    // their values, so the object can still be closed.
                                    reader.skipName();
                                    reader.skipValue();
                                } else {
                                    entryValue = ShapeParsers.parseShape(reader, composition);
                                }
                            } else {
                                entryName = reader.nextString();
                            }
                        }
                        reader.endObject();
                        // "d" and "g" entries are dash values, "o" is the offset.
                        switch (entryName) {
                            case "d":
                            case "g":
                                composition.setHasDashPattern(true);
                                dashValues.add(entryValue);
                                break;
                            case "o":
                                offsetValue = entryValue;
                                break;
                            default:
                                break;
                        }
                    }
                    reader.endArray();
                    // A single dash value is repeated so the list holds a pair, for example [4]
                    // becomes [4, 4]; zero, two or more values are left unchanged.
                    if (dashValues.size() == 1) {
                        dashValues.add(dashValues.get(0));
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Defaults after the loop: an item list of a single ValueFrame(100), a BUTT cap and a
        // MITER join; the limit stays 0 and hidden stays false when their keys are absent.
        if (itemList == null) {
            itemList = new ItemListHandler(Collections.singletonList(new ValueFrame(100)));
        }
        if (lineCapType == null) {
            lineCapType = StrokeShape.ShapeCap.BUTT;
        }
        return new StrokeShape(name, offsetValue, dashValues, fill, itemList, strokeValue, lineCapType, lineJoinType == null ? StrokeShape.ShapeJoin.MITER : lineJoinType, limit, hidden);
    }
}
