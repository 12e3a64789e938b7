package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Groups the session handlers into one object. onLoginRequired is an Function0 taking no argument, and
 * the three click handlers are Function1 taking one.
 */
public final class SessionCallbacks {
    public final EventHandler eventHandler;
    public final Function0 onLoginRequired;
    public final Function1 onSeeAllInterestsClicked;
    public final Function1 onSessionClick;
    public final Function1 onAddToCalendarClick;
    public final Function2 onFavoriteClick;

    /**
     * Parameter names end in Action while fields and getters drop it. The three Function1 parameters
     * share a type, so swapping any of them still compiles; their order is interests, session
     * click, calendar.
     */
    public SessionCallbacks(EventHandler eventHandler, Function0 onLoginRequired, Function1 onSeeAllInterestsClickedAction, Function1 onSessionClickAction, Function1 onSessionAddToCalendarClickAction, Function2 onSessionFavoriteClickAction){
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        Intrinsics.checkNotNullParameter(onLoginRequired, "onLoginRequired");
        Intrinsics.checkNotNullParameter(onSeeAllInterestsClickedAction, "onSeeAllInterestsClickedAction");
        Intrinsics.checkNotNullParameter(onSessionClickAction, "onSessionClickAction");
        Intrinsics.checkNotNullParameter(onSessionAddToCalendarClickAction, "onSessionAddToCalendarClickAction");
        Intrinsics.checkNotNullParameter(onSessionFavoriteClickAction, "onSessionFavoriteClickAction");
        this.eventHandler = eventHandler;
        this.onLoginRequired = onLoginRequired;
        this.onSeeAllInterestsClicked = onSeeAllInterestsClickedAction;
        this.onSessionClick = onSessionClickAction;
        this.onAddToCalendarClick = onSessionAddToCalendarClickAction;
        this.onFavoriteClick = onSessionFavoriteClickAction;
    }

    public final EventHandler getEventHandler() {
        return this.eventHandler;
    }

    public final Function0 getOnLoginRequired() {
        return this.onLoginRequired;
    }

    public final Function1 getOnSeeAllInterestsClicked() {
        return this.onSeeAllInterestsClicked;
    }

    public final Function1 getOnAddToCalendarClick() {
        return this.onAddToCalendarClick;
    }

    public final Function1 getOnSessionClick() {
        return this.onSessionClick;
    }

    public final Function2 getOnFavoriteClick() {
        return this.onFavoriteClick;
    }
}
