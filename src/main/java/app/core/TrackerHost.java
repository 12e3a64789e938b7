/*
 * Host contract that exposes lists of updates, deletions and versions, along with a name setter
 * and size and destroy callbacks. TrackerHostOps provides static helpers that null-check an item
 * and then add it to, or remove it from, the matching list, returning that list's boolean result.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface TrackerHost {
    List getUpdates();
    void setName(String name);
    List getDeletions();
    List getVersions();
    void onDestroy();
    void onSizeChanged(int i, int i2);

    abstract class TrackerHostOps {
        /**
         * The helpers change the list returned by the getter, so a host must return a modifiable
         * list. A read-only list throws UnsupportedOperationException.
         */
        public static boolean addUpdate(TrackerHost $this, ItemFilter2 update) {
            Intrinsics.checkNotNullParameter(update, "u");
            return $this.getUpdates().add(update);
        }

        public static boolean addDeletion(TrackerHost $this, ResultListener7 deletion) {
            Intrinsics.checkNotNullParameter(deletion, "d");
            return $this.getDeletions().add(deletion);
        }

        public static boolean addVersion(TrackerHost $this, TrackerVersion version) {
            Intrinsics.checkNotNullParameter(version, "v");
            return $this.getVersions().add(version);
        }

        public static boolean removeUpdate(TrackerHost $this, ItemFilter2 update) {
            Intrinsics.checkNotNullParameter(update, "u");
            // List.remove takes out only the first equal element, and returns false when none is
            // present.
            return $this.getUpdates().remove(update);
        }

        public static boolean removeDeletion(TrackerHost $this, ResultListener7 deletion) {
            Intrinsics.checkNotNullParameter(deletion, "d");
            return $this.getDeletions().remove(deletion);
        }

        public static boolean removeVersion(TrackerHost $this, TrackerVersion version) {
            Intrinsics.checkNotNullParameter(version, "v");
            return $this.getVersions().remove(version);
        }
    }
}
