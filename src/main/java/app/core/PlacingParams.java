/*
 * Holds the state of laying out intervals: events already placed, a collision group of columns
 * still being filled, and the maximum end time in that group. Each operation returns a new
 * instance and leaves the current one's fields as they are. addEvent grows the current group.
 * withEvent and clear flush the group through TimelineLayoutKt.layoutGroups onto the placed events
 * and then start a fresh group. Companion.empty supplies the starting state.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlacingParams {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   public final List placedEvents;
   public final List collisionGroup;
   public final Instant2 collisionGroupMaxTime;

   public PlacingParams(List<PlacedEvent> placedEvents, List<ColumnData> collisionGroup, Instant2 collisionGroupMaxTime) {
      Intrinsics.checkNotNullParameter(placedEvents, "placedEvents");
      Intrinsics.checkNotNullParameter(collisionGroup, "collisionGroup");
      Intrinsics.checkNotNullParameter(collisionGroupMaxTime, "collisionGroupMaxTime");
      this.placedEvents = placedEvents;
      this.collisionGroup = collisionGroup;
      this.collisionGroupMaxTime = collisionGroupMaxTime;
   }

   public final List getPlacedEvents() {
      return this.placedEvents;
   }

   /**
    * Fills in arguments from params according to mask: bit 1 keeps placedEvents, bit 2 keeps
    * collisionGroup and bit 4 keeps collisionGroupMaxTime. For example, mask 1 keeps the old
    * placedEvents and takes the other two from the arguments. The trailing Object is ignored.
    */
   public static PlacingParams copyDefault(PlacingParams params, List placedEvents, List collisionGroup, Instant2 collisionGroupMaxTime, int mask, Object unused) {
      if ((mask & 1) != 0) {
         placedEvents = params.placedEvents;
      }

      if ((mask & 2) != 0) {
         collisionGroup = params.collisionGroup;
      }

      if ((mask & 4) != 0) {
         collisionGroupMaxTime = params.collisionGroupMaxTime;
      }

      return params.copy(placedEvents, collisionGroup, collisionGroupMaxTime);
   }

   public final List getCollisionGroup() {
      return this.collisionGroup;
   }

   public final Instant2 getCollisionGroupMaxTime() {
      return this.collisionGroupMaxTime;
   }

   public final PlacingParams addEvent(Interval event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Mask 1 carries placedEvents over unchanged, while the group receives the inserted event
      // and the max time becomes MathUtils2.max of the old maximum and event.getEnd().
      return copyDefault(this, (List)null, TimelineLayoutKt.insertEvent(this.collisionGroup, event), (Instant2)MathUtils2.max(this.collisionGroupMaxTime, event.getEnd()), 1, (Object)null);
   }

   public final PlacingParams withEvent(Interval event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Gives the same result as rebuild with a non-null event: the current group is flushed and
      // this event alone seeds the next group.
      return this.rebuild(event);
   }

   // Moves the laid-out collision group into the placed events and starts a new group from the given event.
   public final PlacingParams rebuild(Interval event) {
      Collection placedSoFar = this.placedEvents;
      Iterable laidOut = (Iterable)TimelineLayoutKt.layoutGroups(this.collisionGroup);
      // The list is presized to the old count plus the laid-out count; collectionSizeOrDefault
      // counts 10 when the layout result is not a Collection.
      Collection result = (Collection)(new ArrayList(placedSoFar.size() + CollectionsKt.collectionSizeOrDefault(laidOut, 10)));
      result.addAll(placedSoFar);
      CollectionsKt.addAll(result, laidOut);
      List placed = (List)result;
      // A non-null event becomes a one-column group holding only that event; null leaves the new
      // group empty.
      List newGroup = (List)(event != null ? CollectionsKt.listOf(ColumnData.of(ColumnData.requireElements(CollectionsKt.listOf(event)))) : CollectionsKt.emptyList());
      Instant2 maxTime;
      if (event != null) {
         Instant2 it = event.getEnd();
         // The new maximum is the event's end only when both the event and its end are non-null;
         // otherwise control falls through to the default below.
         if (it != null) {
            maxTime = it;
            return new PlacingParams(placed, newGroup, maxTime);
         }
      }

      // This is the same default instant that Companion.empty uses, so a cleared state matches a
      // fresh one in maxTime.
      maxTime = new Instant2(0, 0, 0, 0, 12, (DefaultConstructorMarker)null);
      return new PlacingParams(placed, newGroup, maxTime);
   }

   public final PlacingParams clear() {
      // Flushes the pending group into placedEvents and leaves an empty group behind.
      return this.rebuild((Interval)null);
   }

   public final PlacingParams copy(List placedEvents, List collisionGroup, Instant2 collisionGroupMaxTime) {
      Intrinsics.checkNotNullParameter(placedEvents, "placedEvents");
      Intrinsics.checkNotNullParameter(collisionGroup, "collisionGroup");
      Intrinsics.checkNotNullParameter(collisionGroupMaxTime, "collisionGroupMaxTime");
      return new PlacingParams(placedEvents, collisionGroup, collisionGroupMaxTime);
   }

   @Override
   public String toString() {
      return "PlacingParams(placedEvents=" + this.placedEvents + ", collisionGroup=" + this.collisionGroup + ", collisionGroupMaxTime=" + this.collisionGroupMaxTime + ")";
   }

   @Override
   public int hashCode() {
      int result = this.placedEvents.hashCode();
      result = result * 31 + this.collisionGroup.hashCode();
      result = result * 31 + this.collisionGroupMaxTime.hashCode();
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlacingParams)) {
         return false;
      } else {
         PlacingParams that = (PlacingParams)other;
         if (!Intrinsics.areEqual(this.placedEvents, that.placedEvents)) {
            return false;
         } else if (!Intrinsics.areEqual(this.collisionGroup, that.collisionGroup)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.collisionGroupMaxTime, that.collisionGroupMaxTime);
         }
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public final PlacingParams empty() {
         // The starting state has no placed events, no group and the default maximum time.
         return new PlacingParams(CollectionsKt.emptyList(), CollectionsKt.emptyList(), new Instant2(0, 0, 0, 0, 12, (DefaultConstructorMarker)null));
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
