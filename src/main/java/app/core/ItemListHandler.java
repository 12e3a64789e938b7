/*
 * A keyframe track whose createValue wraps the track's keyframe list in a new ItemListValue on
 * every call.
 */
package app.core;

import java.util.List;

public class ItemListHandler extends KeyframeTrack {
    public ItemListHandler(List<Keyframe> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue createValue() {
        return new ItemListValue(this.keyframes);
    }
}
