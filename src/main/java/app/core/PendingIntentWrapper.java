/*
 * Wraps a possibly null PendingIntent as a Parcelable whose equality and hash depend only on that
 * intent. writeToParcel writes the intent as field 1 between a header started and finished through
 * ParcelWriter. CREATOR, a PendingIntentCreator, is what Android uses to rebuild instances from a
 * parcel.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PendingIntentWrapper extends AbstractParcelable {
    @NonNull
    public static final Parcelable.Creator<PendingIntentWrapper> CREATOR = new PendingIntentCreator();

    public final PendingIntent pendingIntent;

    public PendingIntentWrapper(@Nullable PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * Returns a {@link PendingIntent}, or {@code null}.
     */
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    /** Checks for {@link PendingIntentWrapper} equality   */
    @Override
    public boolean equals(Object other) {
        // instanceof rejects both null and other types, so only another wrapper can be equal.
        if (!(other instanceof PendingIntentWrapper)) {
            return false;
        }

        PendingIntentWrapper that = (PendingIntentWrapper) other;
        return BundleUtils2.objectsEqual(this.pendingIntent, that.pendingIntent);
    }

    /** @return a hash of attributes. */
    @Override
    public int hashCode() {
        return BundleUtils2.hashAll(pendingIntent);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code returned by beginHeader must be passed to endHeader after all fields are
        // written, which closes the header around them.
        int saveCode = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeParcelable(dest, 1, getPendingIntent(), flags, false);
        ParcelWriter.endHeader(dest, saveCode);
    }
}
