/*
 * Immutable value holding a home screen's topic list and the callback run when a topic is clicked.
 * The no-argument and masked constructors fill in an empty persistent list and a do-nothing
 * callback, and equality, hashing and toString cover both fields.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;

public final class HomeTopicsSection {
    public final Function1 onTopicClick;
    public final ImmutableList topics;

    public HomeTopicsSection() {
        // Mask 3 sets both default bits, so the section gets an empty list and the no-op click
        // handler, and the null arguments are never used.
        this(null, null, 3, null);
    }

    public HomeTopicsSection(ImmutableList topics, Function1 onTopicClick) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        Intrinsics.checkNotNullParameter(onTopicClick, "onTopicClick");
        this.topics = topics;
        this.onTopicClick = onTopicClick;
    }

    /**
     * Bit 1 of the mask replaces topics with an empty persistent list and bit 2 replaces
     * onTopicClick with noOpTopicClick. A null argument whose bit is clear reaches the main
     * constructor and fails its null check.
     */
    public HomeTopicsSection(ImmutableList topics, Function1 onTopicClick,
            int mask, DefaultConstructorMarker marker) {
        this(
            (mask & 1) != 0 ? ExtensionsKt.persistentListOf() : topics,
            (mask & 2) != 0 ? (topic) -> HomeTopicsSection.noOpTopicClick((HomeTopicItem) topic) : onTopicClick
        );
    }

    /**
     * Default click handler that ignores the topic, but it still throws if handed a null topic.
     */
    public static final Unit noOpTopicClick(HomeTopicItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public final Function1 getOnTopicClick() {
        return onTopicClick;
    }

    public final ImmutableList getTopics() {
        return topics;
    }

    /**
     * The callback is part of equality, so two sections with the same topics but different lambda
     * instances compare unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeTopicsSection)) {
            return false;
        }
        HomeTopicsSection otherSection = (HomeTopicsSection) other;
        if (!Intrinsics.areEqual(topics, otherSection.topics)) {
            return false;
        }
        if (!Intrinsics.areEqual(onTopicClick, otherSection.onTopicClick)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: with a topics hash of 2 and a callback hash of 5,
        // the result is 2 * 31 + 5 = 67.
        return (topics.hashCode() * 31) + onTopicClick.hashCode();
    }

    @Override
    public String toString() {
        ImmutableList topicsValue = topics;
        Function1 onTopicClickValue = onTopicClick;
        return "HomeTopicsSection(topics=" + topicsValue + ", onTopicClick=" + onTopicClickValue + ")";
    }
}
