/*
 * Keyframe track whose getEasing builds a new InterpolatedLineDataSet from its keyframes on every
 * call.
 */
package app.core;

import java.util.List;

public class ListTimelineSource extends KeyframeTrack {
    public ListTimelineSource( List<Keyframe> values) {
        super(values);
    }

    @Override
    public InterpolatedLineDataSet getEasing() {
        return new InterpolatedLineDataSet(keyframes);
    }
}
