/*
 * Parcelable wrapper around a single PendingIntent. Equality and hashing depend only on that
 * intent, and the parcel form writes it as field 1 inside a header that `ParcelWriter` opens and
 * closes.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PendingIntentParcelable extends AbstractParcelable {
    @NonNull
    public static final Parcelable.Creator<PendingIntentParcelable> CREATOR = new PendingIntentCreator2();
    public final PendingIntent pendingIntent;

    public PendingIntentParcelable(@NonNull PendingIntent pendingIntent2) {
        // The intent passes through `Preconditions4.checkNotNull` before it is stored in the final
        // field.
        this.pendingIntent = (PendingIntent) Preconditions4.checkNotNull(pendingIntent2);
    }

    @Override
    public boolean equals(Object obj) {
        // Anything that is not a PendingIntentParcelable, including null, is unequal.
        if (!(obj instanceof PendingIntentParcelable)) {
            return false;
        }
        return BundleUtils2.objectsEqual(this.pendingIntent, ((PendingIntentParcelable) obj).pendingIntent);
    }

    @Override
    public int hashCode() {
        return BundleUtils2.hashAll(this.pendingIntent);
    }

    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // `beginHeader` returns a position that `finishHeader` needs, so both calls must bracket
        // every field write.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, getPendingIntent(), i, false);
        ParcelWriter.finishHeader(parcel, header);
    }
}
