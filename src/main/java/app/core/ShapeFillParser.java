/*
 * Parses a fill shape object from a JSON reader into a FillShapeModel. Each name is matched by its
 * index in FILL_PARSER_NAMES, and index 3 holds fillEnabled.
 */
package app.core;

import android.graphics.Path;

import java.io.EOFException;
import java.util.Collections;

public abstract class ShapeFillParser {

    public static final JsonReader2.JsonNames FILL_PARSER_NAMES = ((JsonReader2.JsonNames) null).of("", "", "", "fillEnabled", "", "");

    public static FillShapeModel parse(JsonReader2 jsonReader, LottieComposition lottieComposition) throws EOFException, DecodeException {
        String shapeName = null;
        PositionKeyframeObject color = null;
        ItemListHandler opacity = null;
        boolean shouldParseFill = false;
        // Values used when a key is absent: fill type 1, not hidden, fill disabled, and name,
        // color and opacity null.
        int fillType = 1;
        boolean hidden = false;

        // Reads names until the reader reports none left. No beginObject or endObject call is made
        // here, so the caller positions the reader.
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(FILL_PARSER_NAMES)) {
                case 0:
                    shapeName = jsonReader.nextString();
                    break;
                case 1:
                    color = ShapeParsers.parseColor(jsonReader, lottieComposition);
                    break;
                case 2:
                    opacity = ShapeParsers.parseInteger(jsonReader, lottieComposition);
                    break;
                case 3:
                    shouldParseFill = jsonReader.nextBoolean();
                    break;
                case 4:
                    fillType = jsonReader.nextInt();
                    break;
                case 5:
                    hidden = jsonReader.nextBoolean();
                    break;
                // An unknown name is skipped along with its value, so parsing continues with the
                // next key.
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
            }
        }

        ItemListHandler opacityAnimation = opacity;
        if (opacity == null) {
            // When no opacity was read, a single constant keyframe of 100 is used.
            opacityAnimation = new ItemListHandler(Collections.singletonList(new Keyframe(Integer.valueOf(100))));
        }

        // Only value 1 maps to WINDING; any other number, such as 0 or 2, gives EVEN_ODD.
        Path.FillType type = fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
        return new FillShapeModel(shapeName, shouldParseFill, type, color, opacityAnimation, hidden);
    }
}
