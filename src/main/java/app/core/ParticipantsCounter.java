/*
 * Holds a selected count and a maximum selectable count, both immutable, with value equality,
 * hashing and a readable string. Nothing checks that selected stays within maxSelectable or that
 * either is non-negative.
 */
package app.core;

public final class ParticipantsCounter {
    public final int selected;
    public final int maxSelectable;

    public ParticipantsCounter(final int selected, final int maxSelectable) {
        this.selected = selected;
        this.maxSelectable = maxSelectable;
    }

    public final int getMaxSelectable() {
        return this.maxSelectable;
    }

    public final int getSelected() {
        return this.selected;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParticipantsCounter)) {
            return false;
        }
        final ParticipantsCounter participantsCounter = (ParticipantsCounter)o;
        return this.selected == participantsCounter.selected && this.maxSelectable == participantsCounter.maxSelectable;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier combination; Integer.hashCode returns the int itself, so
        // selected 2 and maxSelectable 5 give 2*31+5 = 67.
        return Integer.hashCode(this.selected) * 31 + Integer.hashCode(this.maxSelectable);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // The label printed is MeetingParticipantsCounter, as in
        // MeetingParticipantsCounter(selected=2, maxSelectable=5).
        sb.append("MeetingParticipantsCounter(selected=");
        sb.append(this.selected);
        sb.append(", maxSelectable=");
        sb.append(this.maxSelectable);
        sb.append(')');
        return sb.toString();
    }
}
