/*
 * Holds the five parts given to the constructor, unchanged and final; interests and skills are raw
 * Lists, so nothing here checks their element type.
 */
package app.core;

import java.util.List;

/**
 * An attendee row with its country, county, profile interests and skills.
 */
public final class AttendeeDetails {
    public final ListenerEntity attendee;
    public final CountryEntity country;
    public final CountyRow county;
    /**
     * Raw List: whoever reads these casts each element.
     */
    public final List interests;
    public final List skills;

    public AttendeeDetails(ListenerEntity attendee, CountryEntity country, CountyRow county, List interests, List skills) {
        this.attendee = attendee;
        this.country = country;
        this.county = county;
        this.interests = interests;
        this.skills = skills;
    }
}
