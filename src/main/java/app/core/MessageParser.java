/*
 * Reads one Message2 from a JSON object stream. Each recognized name fills one of six local slots,
 * and nested shapes are parsed by ShapeParsers with the same composition. The message is built
 * once the reader has no more entries.
 */
package app.core;

import java.io.EOFException;

import app.core.kM1;

public abstract class MessageParser {
    /**
     * Position in this list is the index selectName returns, so the order must match switch cases
     * 0 to 5.
     */
    public static final JsonReader2.JsonNames DEFAULT_OPTIONS = JsonReader2.JsonNames.of("", "", "", "", "", "");

    public static Message2 read(JsonReader2 json, kM1 composition) throws EOFException, JsonFormatException {
        String name = null;
        Message2.Kind type = null;
        Shape2 first = null;
        Shape2 second = null;
        Shape2 third = null;
        boolean hidden = false;
        while (true) {
            boolean hasNext = json.hasNext();
            if (!hasNext) {
                // Slots whose names never appeared stay null, or false for hidden.
                return new Message2(name, type, first, second, third, hidden);
            }
            int index = json.selectName(DEFAULT_OPTIONS);
            switch (index) {
                case 0:
                    first = ShapeParsers.parse(json, composition, false);
                    break;
                case 1:
                    second = ShapeParsers.parse(json, composition, false);
                    break;
                case 2:
                    third = ShapeParsers.parse(json, composition, false);
                    break;
                case 3:
                    name = json.nextString();
                    break;
                case 4:
                    type = Message2.Kind.fromId(json.nextInt());
                    break;
                case 5:
                    hidden = json.nextBoolean();
                    break;
                // Any index outside 0 to 5 skips the value, so unrecognized entries do not stop
                // parsing.
                default:
                    json.skipValue();
                    break;
            }
        }
    }
}
