/*
 * Interface joining AttendeeSelection with nk1 and adding bulk addition and a builder; Helpers
 * forwards subList to the AttendeeSelection default, and Builder is a list that produces a
 * FilterSet.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import app.core.nk1;

public interface FilterSet extends AttendeeSelection, nk1 {

    FilterSet.Builder builder();

    FilterSet addAllCollection(Collection collection);

    public abstract static class Helpers {
        public static AttendeeSelection subList(FilterSet filterSet, int fromIndex, int toIndex) {
            return AttendeeSelection.Defaults.subList(filterSet, fromIndex, toIndex);
        }
    }

    public interface Builder extends List, Collection, ListMarker, CollectionMarker {

        FilterSet build();
    }
}
