/*
 * Backs the meeting-creation navigator with a Compose snapshot list of destinations. Results push
 * a destination onto the end of the list, and cancellation removes the last one. The list
 * reference comes from the caller and is stored as is, so every change shows up for anyone
 * observing that list.
 */
package app.core;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.garvivan.mwcapp.features.meetings.create.MeetingCreationDestinations;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationBackStack implements MeetingCreationNavigator {
   public final SnapshotStateList backStack;

   public DestinationBackStack(SnapshotStateList<MeetingCreationDestinations> backStack) {
      Intrinsics.checkNotNullParameter(backStack, "backStack");
      this.backStack = backStack;
   }

   public void addDestination(MeetingCreationDestinations destination) {
      Intrinsics.checkNotNullParameter(destination, "destination");
      this.backStack.add(destination);
   }

   @Override
   public void onCancelled() {
      BackStackOps.removeLast(this.backStack);
   }

   @Override
   public void onResult(Object result) {
      // The result must be a MeetingCreationDestinations; any other type throws ClassCastException
      // here.
      this.addDestination((MeetingCreationDestinations)result);
   }
}
