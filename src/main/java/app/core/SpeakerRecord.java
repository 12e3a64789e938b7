/*
 * Immutable search result: the constructor alone sets the id and the two names, all final.
 */
package app.core;

/**
 * A speaker found by the search: its id and names.
 */
public final class SpeakerRecord {
    private final long id;
    /**
     * Names are stored as given with no checks, so a null name passes straight through to
     * getFirstName or getLastName.
     */
    private final String firstName;
    private final String lastName;

    public SpeakerRecord(long id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
