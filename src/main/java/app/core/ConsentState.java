/*
 * Immutable holder of six boolean flags that can travel in a Parcel, with the Parcelable side
 * handled by FlagsCreator and writeToParcel. writeToParcel writes each flag under its own field id
 * inside a header block that must be opened before and closed after the writes.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class ConsentState extends AbstractParcelable {

    @NonNull
    public static final Parcelable.Creator<ConsentState> CREATOR = new FlagsCreator();
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;

    public boolean isSixthFlag() {
        return this.sixthFlag;
    }

    public boolean isThirdFlag() {
        return this.thirdFlag;
    }

    public boolean isFourthFlag() {
        return this.fourthFlag;
    }

    public boolean isFirstFlag() {
        return this.firstFlag;
    }

    public boolean isFifthFlag() {
        return this.fifthFlag;
    }

    public boolean isSecondFlag() {
        return this.secondFlag;
    }

    public ConsentState(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that finishHeader needs to close the block, so
        // every field write must sit between the two calls.
        int headerStart = ParcelWriter.beginHeader(parcel);
        // Field ids 1 to 6 map to firstFlag through sixthFlag in order; renumbering an id changes
        // the written layout for anything that reads it back.
        ParcelWriter.writeBoolean(parcel, 1, this.firstFlag);
        ParcelWriter.writeBoolean(parcel, 2, this.secondFlag);
        ParcelWriter.writeBoolean(parcel, 3, this.thirdFlag);
        ParcelWriter.writeBoolean(parcel, 4, this.fourthFlag);
        ParcelWriter.writeBoolean(parcel, 5, this.fifthFlag);
        ParcelWriter.writeBoolean(parcel, 6, this.sixthFlag);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
