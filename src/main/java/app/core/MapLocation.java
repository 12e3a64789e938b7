/*
 * Immutable value that pairs one VenuePlace with a list of venues. Equality, hashing and toString
 * all cover both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MapLocation {
   public final VenuePlace location;
   public final List entities;

   /**
    * Both arguments are checked for null. The list is stored as given, not copied.
    */
   public MapLocation(VenuePlace location, List<? extends Venue> entities) {
      Intrinsics.checkNotNullParameter(location, "location");
      Intrinsics.checkNotNullParameter(entities, "entities");
      this.location = location;
      this.entities = entities;
   }

   public final VenuePlace getLocation() {
      return this.location;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MapLocation)) {
         return false;
      } else {
         MapLocation that = (MapLocation)other;
         if (!Intrinsics.areEqual(this.location, that.location)) {
            return false;
         } else {
            // List equality compares the entities element by element in order.
            return Intrinsics.areEqual(this.entities, that.entities);
         }
      }
   }

   @Override
   public int hashCode() {
      // With a location hash of 2 and a list hash of 5, this gives 2 * 31 + 5 = 67.
      return this.location.hashCode() * 31 + this.entities.hashCode();
   }

   @Override
   public String toString() {
      VenuePlace location = this.location;
      List entities = this.entities;
      return "MapLocation(location=" + location + ", entities=" + entities + ")";
   }
}
