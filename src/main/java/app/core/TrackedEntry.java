/*
 * Serializable entry record whose equality and hash depend only on key.
 */
package app.core;

import java.io.Serializable;
import java.util.Date;

public class TrackedEntry implements Serializable {
    public Date startDate, endDate;

    public String label, description, key, url;
    public Settings2 owner;
    public AddressInfo address;
    public SelectionState primaryContact, secondaryContact;

    public EntryStatus status;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TrackedEntry.this.getClass() != o.getClass()) return false;

        TrackedEntry that = (TrackedEntry) o;

        // Only key decides equality. Two entries with null keys are unequal unless they are the
        // same instance, and the getClass() check keeps a subclass from equaling a base instance.
        return key != null && that.key != null && key.equals(that.key);

    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }
}
