/*
 * Keyframe track built from one keyframe or a list, whose createValue wraps the inherited
 * keyframes in a KeyframeValue.
 */
package app.core;

import java.util.List;

public class ListQuery extends KeyframeTrack {

    public ListQuery(Vec2 keyframe) {
        super(keyframe);
    }

    public ListQuery(List<Keyframe> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue createValue() {
        return new KeyframeValue(keyframes);
    }
}
