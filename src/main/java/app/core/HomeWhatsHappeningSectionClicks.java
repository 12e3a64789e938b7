/*
 * Immutable holder of five click callbacks, compared and hashed by the callbacks themselves.
 * Callers either pass all five, or use the mask constructor, which puts a do-nothing callback
 * returning Unit in place of each argument whose bit is set. The no-argument constructor sets
 * every bit. Every callback is checked for null only after defaults are applied, so a null passed
 * with its bit clear throws.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeWhatsHappeningSectionClicks {
    public final Function0 onMobileWorldLiveClick;
    public final Function0 onGsmaClick;
    public final Function0 onTwitterClick;
    public final Function0 onInstagramClick;
    public final Function0 onLinkedinClick;

    public HomeWhatsHappeningSectionClicks() {
        // 31 is binary 11111, so all five callbacks take their defaults, and the null arguments
        // are never used.
        this(null, null, null, null, null, 31, null);
    }

    public HomeWhatsHappeningSectionClicks(Function0 onMobileWorldLiveClick, Function0 onGsmaClick, Function0 onTwitterClick, Function0 onInstagramClick, Function0 onLinkedinClick) {
        // Each check throws when its callback is null and names the parameter in the message.
        Intrinsics.checkNotNullParameter(onMobileWorldLiveClick, "onMobileWorldLiveClick");
        Intrinsics.checkNotNullParameter(onGsmaClick, "onGsmaClick");
        Intrinsics.checkNotNullParameter(onTwitterClick, "onTwitterClick");
        Intrinsics.checkNotNullParameter(onInstagramClick, "onInstagramClick");
        Intrinsics.checkNotNullParameter(onLinkedinClick, "onLinkedinClick");
        this.onMobileWorldLiveClick = onMobileWorldLiveClick;
        this.onGsmaClick = onGsmaClick;
        this.onTwitterClick = onTwitterClick;
        this.onInstagramClick = onInstagramClick;
        this.onLinkedinClick = onLinkedinClick;
    }

    // Bits of i mark the arguments that take the no-op default
    public HomeWhatsHappeningSectionClicks(Function0 onMobileWorldLiveClick, Function0 onGsmaClick, Function0 onTwitterClick, Function0 onInstagramClick, Function0 onLinkedinClick, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 picks the default for the first callback, 2 for the second, 4 for the third, 8 for
        // the fourth and 16 for the fifth. For example, mask 5 replaces the first and third and
        // keeps the other three as passed. Each call builds new anonymous callbacks, which compare
        // by identity, so two instances made with the same defaults are not equal.
        this((i & 1) != 0 ? new Function0() {
            @Override
            public final Object invoke() {
                return HomeWhatsHappeningSectionClicks.defaultOnMobileWorldLiveClick();
            }
        } : onMobileWorldLiveClick, (i & 2) != 0 ? new Function0() {
            @Override
            public final Object invoke() {
                return HomeWhatsHappeningSectionClicks.defaultOnGsmaClick();
            }
        } : onGsmaClick, (i & 4) != 0 ? new Function0() {
            @Override
            public final Object invoke() {
                return HomeWhatsHappeningSectionClicks.defaultOnTwitterClick();
            }
        } : onTwitterClick, (i & 8) != 0 ? new Function0() {
            @Override
            public final Object invoke() {
                return HomeWhatsHappeningSectionClicks.defaultOnInstagramClick();
            }
        } : onInstagramClick, (i & 16) != 0 ? new Function0() {
            @Override
            public final Object invoke() {
                return HomeWhatsHappeningSectionClicks.defaultOnLinkedinClick();
            }
        } : onLinkedinClick);
    }

    /**
     * Bodies of the default callbacks: each does nothing and returns Unit.INSTANCE.
     */
    public static final Unit defaultOnMobileWorldLiveClick() {
        return Unit.INSTANCE;
    }

    public static final Unit defaultOnGsmaClick() {
        return Unit.INSTANCE;
    }

    public static final Unit defaultOnTwitterClick() {
        return Unit.INSTANCE;
    }

    public static final Unit defaultOnInstagramClick() {
        return Unit.INSTANCE;
    }

    public static final Unit defaultOnLinkedinClick() {
        return Unit.INSTANCE;
    }

    public final Function0 getOnGsmaClick() {
        return this.onGsmaClick;
    }

    public final Function0 getOnTwitterClick() {
        return this.onTwitterClick;
    }

    public final Function0 getOnMobileWorldLiveClick() {
        return this.onMobileWorldLiveClick;
    }

    public final Function0 getOnInstagramClick() {
        return this.onInstagramClick;
    }

    public final Function0 getOnLinkedinClick() {
        return this.onLinkedinClick;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeWhatsHappeningSectionClicks)) {
            return false;
        }
        HomeWhatsHappeningSectionClicks clicks = (HomeWhatsHappeningSectionClicks) other;
        // Intrinsics.areEqual calls equals, so lambdas and anonymous classes match only when they
        // are the same object, unless their class defines equals.
        if (!Intrinsics.areEqual(this.onMobileWorldLiveClick, clicks.onMobileWorldLiveClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onGsmaClick, clicks.onGsmaClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onTwitterClick, clicks.onTwitterClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onInstagramClick, clicks.onInstagramClick)) {
            return false;
        }
        return Intrinsics.areEqual(this.onLinkedinClick, clicks.onLinkedinClick);
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the five callbacks in field order. No null guard is needed
        // because the constructor rejects nulls.
        return (((((((this.onMobileWorldLiveClick.hashCode() * 31) + this.onGsmaClick.hashCode()) * 31) + this.onTwitterClick.hashCode()) * 31) + this.onInstagramClick.hashCode()) * 31) + this.onLinkedinClick.hashCode();
    }

    @Override
    public String toString() {
        return "HomeWhatsHappeningSection(onMobileWorldLiveClick=" + this.onMobileWorldLiveClick + ", onGsmaClick=" + this.onGsmaClick + ", onTwitterClick=" + this.onTwitterClick + ", onInstagramClick=" + this.onInstagramClick + ", onLinkedinClick=" + this.onLinkedinClick + ')';
    }
}
