package app.core;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.garvivan.mwcapp.features.bnetwork.BnetworkDestinations;

import kotlin.jvm.internal.Intrinsics;

public final class BackStackNavigator implements Navigator<BnetworkDestinations> {

    public final SnapshotStateList backStack;

    public BackStackNavigator(final SnapshotStateList<BnetworkDestinations> backStack) {
        Intrinsics.checkNotNullParameter(backStack, "backStack");
        this.backStack = backStack;
    }

    @Override
    public void navigate(final BnetworkDestinations destination) {
        replaceAll(destination);
    }

    public void onResult(final Object value) {
        // The result must be a BnetworkDestinations; any other type throws ClassCastException.
        replaceAll((BnetworkDestinations) value);
    }

    public void onCancelled() {
        // Drops the last destination, as a back press does.
        backStack.remove(backStack.size() - 1);
    }

    public void replaceAll(final BnetworkDestinations destination) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Clears and then adds in one snapshot, leaving exactly one entry: the given destination. Readers on any
        // thread see the old stack or the new one, never an empty one.
        Snapshot.Companion.withMutableSnapshot(() -> {
            backStack.clear();
            return backStack.add(destination);
        });
    }
}
