/*
 * Holds an event's id and three nullable Boolean flags as an immutable value, with public final
 * fields and getters that read the same data. Equality, hashing and the string form all use every
 * field, so two instances are interchangeable exactly when the id and all three flags match.
 */
package app.core;

public final class BonaEventEntity {

    public final long id;

    /**
     * Each flag may be null, which equals only another null and is distinct from false.
     */
    public final Boolean current;

    public final Boolean downloadable;

    public final Boolean upcoming;

    public BonaEventEntity(long id, Boolean current, Boolean downloadable, Boolean upcoming) {
        this.id = id;
        this.current = current;
        this.downloadable = downloadable;
        this.upcoming = upcoming;
    }

    public final long getId() {
        return this.id;
    }

    public final Boolean getCurrent() {
        return this.current;
    }

    public final Boolean getDownloadable() {
        return this.downloadable;
    }

    /**
     * Returns the same id as getId.
     */
    public final long getEventIdValue() {
        return this.id;
    }

    public final Boolean getUpcoming() {
        return this.upcoming;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BonaEventEntity)) return false;
        BonaEventEntity that = (BonaEventEntity) o;
        if (id != that.id) return false;
        if (!java.util.Objects.equals(current, that.current)) return false;
        if (!java.util.Objects.equals(downloadable, that.downloadable))
            return false;
        return java.util.Objects.equals(upcoming, that.upcoming);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // A null flag contributes 0, so id 5 with all three flags null hashes to 5*31*31*31 =
        // 148955.
        result = 31 * result + (current != null ? current.hashCode() : 0);
        result = 31 * result + (downloadable != null ? downloadable.hashCode() : 0);
        result = 31 * result + (upcoming != null ? upcoming.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BonaEventEntity(" +
                "id=" + id +
                ", current=" + current +
                ", downloadable=" + downloadable +
                ", upcoming=" + upcoming +
                ')';
    }
}
