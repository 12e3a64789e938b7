package app.core;

/**
 * Groups the session handlers into one object. onLoginRequired is an E41 taking no argument, and
 * the three click handlers are G41 taking one.
 */
public final class SessionCallbacks {
    public final EventHandler eventHandler;
    public final E41 onLoginRequired;
    public final G41 onSeeAllInterestsClicked;
    public final G41 onSessionClick;
    public final G41 onAddToCalendarClick;
    public final U41 onFavoriteClick;

    /**
     * Parameter names end in Action while fields and getters drop it. The three G41 parameters
     * share a type, so swapping any of them still compiles; their order is interests, session
     * click, calendar.
     */
    public SessionCallbacks(EventHandler eventHandler, E41 onLoginRequired, G41 onSeeAllInterestsClickedAction, G41 onSessionClickAction, G41 onSessionAddToCalendarClickAction, U41 onSessionFavoriteClickAction){
        pp1.l(eventHandler, "eventHandler");
        pp1.l(onLoginRequired, "onLoginRequired");
        pp1.l(onSeeAllInterestsClickedAction, "onSeeAllInterestsClickedAction");
        pp1.l(onSessionClickAction, "onSessionClickAction");
        pp1.l(onSessionAddToCalendarClickAction, "onSessionAddToCalendarClickAction");
        pp1.l(onSessionFavoriteClickAction, "onSessionFavoriteClickAction");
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

    public final E41 getOnLoginRequired() {
        return this.onLoginRequired;
    }

    public final G41 getOnSeeAllInterestsClicked() {
        return this.onSeeAllInterestsClicked;
    }

    public final G41 getOnAddToCalendarClick() {
        return this.onAddToCalendarClick;
    }

    public final G41 getOnSessionClick() {
        return this.onSessionClick;
    }

    public final U41 getOnFavoriteClick() {
        return this.onFavoriteClick;
    }
}
