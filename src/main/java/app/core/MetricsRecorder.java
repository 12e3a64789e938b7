/*
 * Adds named float values to one ValueStat per name while recording is enabled, and provides a
 * comparator for ranking name/value pairs. Recording does nothing until setEnabled(true) is
 * called.
 */
package app.core;

import androidx.collection.ArraySet;
import androidx.core.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MetricsRecorder {
    public final Set sources = new ArraySet();
    public boolean enabled = false;
    /**
     * Holds one ValueStat per name, created when the first value for that name is recorded.
     */
    public final Map<String, ValueStat> values = new HashMap();

    /**
     * Orders pairs by value, highest first: (a,3) sorts before (b,1), and equal values compare as
     * 0.
     */
    public final Comparator<Pair<String, Float>> comparator =
            new Comparator<Pair<String, Float>>() {
                @Override
                public int compare(Pair<String, Float> p1, Pair<String, Float> p2) {
                    float firstValue = p1.second;
                    float secondValue = p2.second;
                    if (secondValue > firstValue) {
                        return 1;
                    } else if (firstValue > secondValue) {
                        return -1;
                    }
                    return 0;
                }
            };

    public void recordValue(String name, float value) {
        if (enabled) {
            ValueStat stat = values.get(name);
            // First value for this name: a new ValueStat is stored before the value is added to
            // it.
            if (stat == null) {
                stat = new ValueStat();
                values.put(name, stat);
            }
            stat.addValue(value);
            if (name.equals("__container")) {
                Iterator sourceIterator = this.sources.iterator();
                if (sourceIterator.hasNext()) {
                    TypeChecks.check(sourceIterator.next());
                    throw null;
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
