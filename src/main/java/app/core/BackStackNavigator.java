package app.core;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.garvivan.mwcapp.features.bnetwork.BnetworkDestinations;

import app.core.cT;
import app.core.pp1;

public final class BackStackNavigator implements NavigationResultCallback {

    public final SnapshotStateList backStack;

    public BackStackNavigator(final SnapshotStateList<BnetworkDestinations> backStack) {
        pp1.l(backStack, "backStack");
        this.backStack = backStack;
    }

    @Override
    public void onResult(final Object value) {
        // The result must be a BnetworkDestinations; any other type throws ClassCastException.
        replaceAll((BnetworkDestinations) value);
    }

    @Override
    public void onCancelled() {
        cT.T(backStack);
    }

    public void replaceAll(final BnetworkDestinations destination) {
        pp1.l(destination, "destination");
        // Clears and then adds, leaving exactly one entry: the given destination.
        backStack.clear();
        backStack.add(destination);
    }
}
