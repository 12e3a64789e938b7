package app.core;

import app.core.Tm0;
import app.core.Zk4;
import app.core.pp1;

/**
 * UI state for the recommended section. It holds the items and the click callback.
 */
public final class HomeRecommendedSection {
  public final AttendeeSelection recommendedItems;

  public final UnaryCallback onRecommendedItemClick;

  public HomeRecommendedSection(AttendeeSelection recommendedItems, UnaryCallback onRecommendedItemClick) {
    pp1.l(recommendedItems, "recommendedItems");
    pp1.l(onRecommendedItemClick, "onRecommendedItemClick");
    this.recommendedItems = recommendedItems;
    this.onRecommendedItemClick = onRecommendedItemClick;
  }

  /**
   * Defaults are picked by mask bits. Bit 1 uses an empty list and bit 2 a no-op click handler;
   * the marker is ignored. Example: i = 3 applies both defaults.
   */
  public HomeRecommendedSection(AttendeeSelection emptyList, UnaryCallback onRecommendedItemClick, int i, Tm0 marker) {
    this((i & 1) != 0 ? CollectionsUtils.empty() : emptyList, (i & 2) != 0 ? (item -> noopItemClick((RecommendedItem) item)) : onRecommendedItemClick);
  }

  /**
   * Default click handler. It checks that the item is non-null and does nothing else.
   */
  public static final Zk4 noopItemClick(RecommendedItem it) {
    pp1.l(it, "it");
    return Zk4.a;
  }

  public final UnaryCallback getOnRecommendedItemClick() {
    return this.onRecommendedItemClick;
  }

  public final AttendeeSelection getRecommendedItems() {
    return this.recommendedItems;
  }

  /**
   * Equality and hash both cover the items and the callback, so a different callback instance can
   * make two sections unequal.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof HomeRecommendedSection homeRecommendedSection)) {
      return false;
    }
    if (!pp1.g(this.recommendedItems, homeRecommendedSection.recommendedItems)) {
      return false;
    }
    if (!pp1.g(this.onRecommendedItemClick, homeRecommendedSection.onRecommendedItemClick)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    return (this.recommendedItems.hashCode() * 31) + this.onRecommendedItemClick.hashCode();
  }

  public String toString() {
    AttendeeSelection attendeeSelection = this.recommendedItems;
    UnaryCallback unaryCallback = this.onRecommendedItemClick;
    return "HomeRecommendedSection(recommendedItems=" + attendeeSelection + ", onRecommendedItemClick=" + String.valueOf(unaryCallback) + ")";
  }

  /**
   * Uses both defaults through mask 3.
   */
  public HomeRecommendedSection() {
    this(null, null, 3, null);
  }
}
