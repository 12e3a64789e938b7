/*
 * Carries a List of Interest objects as an event; the class neither sorts nor checks it, so any
 * order that readers rely on must be set by whoever builds the list.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.List;

import net.norlanex.mwc.entityobjects.Interest;

/**
 * Carries the second-level interests of one parent, free-text ones last.
 */
public class UIThreadGetSecondLevelInterestsFiltersEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Interest> interests;

    public UIThreadGetSecondLevelInterestsFiltersEvent(List<Interest> interests) {
        this.interests = interests;
    }

    public List<Interest> getInterests() {
        return interests;
    }

    public void setInterests(List<Interest> interests) {
        this.interests = interests;
    }
}
