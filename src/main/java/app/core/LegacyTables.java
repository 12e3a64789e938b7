/*
 * Carries the rows read from an old-schema file through to the writes into the new database, as
 * eight lists, one per table. The constructor stores each list as given, and each getter returns
 * that same list object.
 */
package app.core;

import java.util.List;

/**
 * The user's rows read from a database file of an older schema, one list of ContentValues per table, to be written
 * into the new database after it replaces the old file.
 */
public final class LegacyTables {
    /**
     * The lists are raw types, so nothing here checks what they hold. Every reader has to know the
     * element type of the list it takes.
     */
    private final List exhibitorAttributes;
    private final List sessionAttributes;
    private final List speakerAttributes;
    private final List profileAttributes;
    private final List attendees;
    private final List profileInterests;
    private final List profileSkills;
    private final List sessions;

    /**
     * Arguments follow the field order. Eight List parameters in a row mean swapped arguments
     * still compile. No null checks or copies are made, so a null list comes back as null, and a
     * change made through one getter is seen by every holder of the instance.
     */
    public LegacyTables(List exhibitorAttributes, List sessionAttributes, List speakerAttributes, List profileAttributes,
            List attendees, List profileInterests, List profileSkills, List sessions) {
        this.exhibitorAttributes = exhibitorAttributes;
        this.sessionAttributes = sessionAttributes;
        this.speakerAttributes = speakerAttributes;
        this.profileAttributes = profileAttributes;
        this.attendees = attendees;
        this.profileInterests = profileInterests;
        this.profileSkills = profileSkills;
        this.sessions = sessions;
    }

    public List getExhibitorAttributes() {
        return exhibitorAttributes;
    }

    public List getSessionAttributes() {
        return sessionAttributes;
    }

    public List getSpeakerAttributes() {
        return speakerAttributes;
    }

    public List getProfileAttributes() {
        return profileAttributes;
    }

    public List getAttendees() {
        return attendees;
    }

    public List getProfileInterests() {
        return profileInterests;
    }

    public List getProfileSkills() {
        return profileSkills;
    }

    public List getSessions() {
        return sessions;
    }
}
