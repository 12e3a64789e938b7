/*
 * Reads one JSON object into a Profile. It walks the object's keys through FIELD_NAMES and stores
 * each recognised value in a local, then builds the Profile once the object is exhausted.
 * Unrecognised keys are skipped. Values whose keys never appear stay null, false or the
 * direction-derived default.
 */
package app.core;

import java.io.EOFException;

public abstract class ProfileReader {
    /**
     * selectName returns a key's position in this list, and the switch cases rely on that.
     * Reordering the names means renumbering the cases.
     */
    public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd", "d");

    public static Profile parse(JsonReader reader, LottieComposition composition, int direction) throws EOFException, DecodeException {
        boolean hidden = false;
        // direction 3 sets the starting reversed flag. A "d" key overrides it with the same test,
        // so direction 3 with "d" of 1 gives false.
        boolean reversed = direction == 3;
        String name = null;
        Profile.Type type = null;
        AnimatableFloat points = null;
        KeyframeAnimation position = null;
        AnimatableFloat rotation = null;
        AnimatableFloat innerRadius = null;
        AnimatableFloat outerRadius = null;
        AnimatableFloat innerRoundedness = null;
        AnimatableFloat outerRoundedness = null;
        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    type = Profile.Type.forValue(reader.nextInt());
                    break;
                case 2:
                    points = ShapeParsers.parseFloat(reader, composition, false);
                    break;
                case 3:
                    position = PositionParser.parse(reader, composition);
                    break;
                case 4:
                    rotation = ShapeParsers.parseFloat(reader, composition, false);
                    break;
                case 5:
                    // "or" and "ir" use the scaled parser, while "pt", "r", "os" and "is" use
                    // parseFloat with false.
                    outerRadius = ShapeParsers.parseScaledFloat(reader, composition);
                    break;
                case 6:
                    outerRoundedness = ShapeParsers.parseFloat(reader, composition, false);
                    break;
                case 7:
                    innerRadius = ShapeParsers.parseScaledFloat(reader, composition);
                    break;
                case 8:
                    innerRoundedness = ShapeParsers.parseFloat(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                case 10:
                    reversed = reader.nextInt() == 3;
                    break;
                default:
                    // Skipping both the name and its value leaves the reader on the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        return new Profile(name, type, points, position, rotation, innerRadius, outerRadius, innerRoundedness, outerRoundedness, hidden, reversed);
    }
}
