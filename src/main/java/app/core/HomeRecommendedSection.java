/*
 * Holds the items of a recommended section and the callback run when one is clicked. equals,
 * hashCode and toString are based on both fields. The no-argument constructor goes through a
 * bitmask constructor that supplies an empty list and a callback that does nothing.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeRecommendedSection {
  public final List<RecommendedItem> recommendedItems;

  public final Function1<RecommendedItem, Unit> onRecommendedItemClick;

  public HomeRecommendedSection(List<RecommendedItem> recommendedItems, Function1<RecommendedItem, Unit> onRecommendedItemClick) {
    // Both fields are required: either null fails here, before any assignment.
    Intrinsics.checkNotNullParameter(recommendedItems, "recommendedItems");
    Intrinsics.checkNotNullParameter(onRecommendedItemClick, "onRecommendedItemClick");
    this.recommendedItems = recommendedItems;
    this.onRecommendedItemClick = onRecommendedItemClick;
  }

  /**
   * Bit 1 of i replaces the list with an empty list, and bit 2 replaces the callback with
   * noopItemClick. The passed value is used only when its bit is clear. For example, i = 3 sets
   * both defaults, so the nulls from the no-argument constructor never reach the checks above.
   */
  public HomeRecommendedSection(List<RecommendedItem> emptyList, Function1<RecommendedItem, Unit> onRecommendedItemClick, int i, DefaultConstructorMarker marker) {
    this((i & 1) != 0 ? CollectionsKt.<RecommendedItem>emptyList() : emptyList, (i & 2) != 0 ? (item -> noopItemClick(item)) : onRecommendedItemClick);
  }

  /**
   * Rejects a null item, then does nothing and returns Unit.
   */
  public static final Unit noopItemClick(RecommendedItem it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return Unit.INSTANCE;
  }

  public final Function1<RecommendedItem, Unit> getOnRecommendedItemClick() {
    return this.onRecommendedItemClick;
  }

  public final List<RecommendedItem> getRecommendedItems() {
    return this.recommendedItems;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof HomeRecommendedSection homeRecommendedSection)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.recommendedItems, homeRecommendedSection.recommendedItems)) {
      return false;
    }
    // The callback counts toward equality. Two sections with equal items but different callback
    // objects are unequal unless the callback type defines its own equals.
    if (!Intrinsics.areEqual(this.onRecommendedItemClick, homeRecommendedSection.onRecommendedItemClick)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Combines both field hashes with factor 31, using the same fields as equals, so equal
    // sections hash alike.
    return (this.recommendedItems.hashCode() * 31) + this.onRecommendedItemClick.hashCode();
  }

  public String toString() {
    List<RecommendedItem> recommendedItems = this.recommendedItems;
    Function1<RecommendedItem, Unit> onRecommendedItemClick = this.onRecommendedItemClick;
    return "HomeRecommendedSection(recommendedItems=" + recommendedItems + ", onRecommendedItemClick=" + String.valueOf(onRecommendedItemClick) + ")";
  }

  public HomeRecommendedSection() {
    this(null, null, 3, null);
  }
}
