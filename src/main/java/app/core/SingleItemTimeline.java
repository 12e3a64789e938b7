/*
 * Timeline with exactly one entry, at time 0, whose items are the given list wrapped read-only:
 * times from 0 on see all the items and earlier times see none.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class SingleItemTimeline implements KY3 {
    public final List items;

    public SingleItemTimeline(List<ke0> items) {
        this.items = Collections.unmodifiableList(items);
    }

    @Override
    public int a(long sampleTimeUs) {
        // Negative times give 0 and any other time gives -1, e.g. -5 gives 0 and 0 gives -1.
        return sampleTimeUs < 0 ? 0 : -1;
    }

    @Override
    public List b(long sampleTimeUs) {
        return sampleTimeUs >= 0 ? this.items : Collections.EMPTY_LIST;
    }

    @Override
    public long d(int index) {
        yg.a(index == 0);
        return 0;
    }

    @Override
    public int e() {
        return 1;
    }
}
