/*
 * Tracks which halls are expanded as immutable state. Each of the two variants holds a set of hall
 * names, and the variant decides whether membership means expanded or not expanded. toggleHall
 * returns a new instance of the same variant with the name added or removed, and equality comes
 * from the set alone. ALL_COLLAPSED, an AllCollapsed over an empty set, is the shared instance the
 * companion hands out.
 */
package app.core;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HallCollapseState {
   public static final HallCollapseState.Companion Companion = new HallCollapseState.Companion(null);
   /**
    * Because AllCollapsed treats unlisted halls as expanded, this empty-set instance reports every
    * hall expanded until halls are toggled.
    */
   public static final HallCollapseState.AllCollapsed ALL_COLLAPSED = new HallCollapseState.AllCollapsed(SetsKt.emptySet());

   public HallCollapseState() {
   }

   public HallCollapseState(DefaultConstructorMarker marker) {
      this();
   }

   public static final HallCollapseState.AllCollapsed allCollapsed() {
      return ALL_COLLAPSED;
   }

   public abstract boolean isExpanded(String hallName);

   public abstract HallCollapseState toggleHall(String hallName);

   public static final class AllCollapsed extends HallCollapseState {
      public final Set expandedHallNames;

      /**
       * The set is stored as given, so the state stays unchanged only if callers do not mutate
       * that set afterwards; toggleHall builds new sets with SetsKt instead of mutating this one.
       */
      public AllCollapsed(Set<String> expandedHallNames) {
         super(null);
         Intrinsics.checkNotNullParameter(expandedHallNames, "expandedHallNames");
         this.expandedHallNames = expandedHallNames;
      }

      @Override
      public boolean isExpanded(String hallName) {
         Intrinsics.checkNotNullParameter(hallName, "hallName");
         // A hall is expanded exactly when it is absent from the set; for example, with the set
         // {A}, isExpanded(A) is false and isExpanded(B) is true.
         return !this.expandedHallNames.contains(hallName);
      }

      @Override
      public HallCollapseState.AllCollapsed toggleHall(String hallName) {
         Intrinsics.checkNotNullParameter(hallName, "hallName");
         Set updated;
         // Toggling flips membership: from {A}, toggling A gives {} and toggling B gives {A, B}.
         if (this.expandedHallNames.contains(hallName)) {
            updated = SetsKt.minus(this.expandedHallNames, hallName);
         } else {
            updated = SetsKt.plus(this.expandedHallNames, hallName);
         }

         return new HallCollapseState.AllCollapsed(updated);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof HallCollapseState.AllCollapsed)) {
            return false;
         } else {
            HallCollapseState.AllCollapsed that = (HallCollapseState.AllCollapsed)other;
            // Two instances with the same names are equal and hash alike, so they can be used
            // interchangeably.
            return Intrinsics.areEqual(this.expandedHallNames, that.expandedHallNames);
         }
      }

      @Override
      public int hashCode() {
         return this.expandedHallNames.hashCode();
      }

      @Override
      public String toString() {
         return "AllCollapsed(expandedHallNames=" + this.expandedHallNames + ")";
      }
   }

   public static final class AllExpanded extends HallCollapseState {
      public final Set collapsedHallNames;

      public AllExpanded(Set<String> collapsedHallNames) {
         super(null);
         Intrinsics.checkNotNullParameter(collapsedHallNames, "collapsedHallNames");
         this.collapsedHallNames = collapsedHallNames;
      }

      @Override
      public boolean isExpanded(String hallName) {
         Intrinsics.checkNotNullParameter(hallName, "hallName");
         // This is the opposite rule to AllCollapsed: a hall is expanded only when it is in the
         // set; for example, with {A}, isExpanded(A) is true and isExpanded(B) is false.
         return this.collapsedHallNames.contains(hallName);
      }

      @Override
      public HallCollapseState.AllExpanded toggleHall(String hallName) {
         Intrinsics.checkNotNullParameter(hallName, "hallName");
         Set updated;
         // This is the same flip as AllCollapsed.toggleHall, so toggling never changes a state's
         // variant.
         if (this.collapsedHallNames.contains(hallName)) {
            updated = SetsKt.minus(this.collapsedHallNames, hallName);
         } else {
            updated = SetsKt.plus(this.collapsedHallNames, hallName);
         }

         return new HallCollapseState.AllExpanded(updated);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof HallCollapseState.AllExpanded)) {
            return false;
         } else {
            HallCollapseState.AllExpanded that = (HallCollapseState.AllExpanded)other;
            return Intrinsics.areEqual(this.collapsedHallNames, that.collapsedHallNames);
         }
      }

      @Override
      public int hashCode() {
         return this.collapsedHallNames.hashCode();
      }

      @Override
      public String toString() {
         return "AllExpanded(collapsedHallNames=" + this.collapsedHallNames + ")";
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public final HallCollapseState.AllCollapsed getAllCollapsed() {
         // Returns the shared ALL_COLLAPSED instance rather than a new object.
         return HallCollapseState.allCollapsed();
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
