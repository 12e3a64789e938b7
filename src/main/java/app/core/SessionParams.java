/*
 * Carries a version, an optional IBinder, a ConnectionOutcome and two flags across a Parcel,
 * writing them under field ids 1 to 5 inside an object header through ParcelWriter. Unparceling
 * goes through SessionParamsCreator. Equality looks only at the outcome and the binder's
 * interface.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionParams extends AbstractParcelable {
    public static final Parcelable.Creator<SessionParams> CREATOR = new SessionParamsCreator();
    public final int version;
    public final IBinder binder;
    public final ConnectionOutcome outcome;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public SessionParams(int version, IBinder binder, ConnectionOutcome outcome, boolean firstFlag, boolean secondFlag) {
        this.version = version;
        this.binder = binder;
        this.outcome = outcome;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionParams)) {
            return false;
        }
        SessionParams sessionParams = (SessionParams) obj;
        // Version and both flags are ignored, so two instances that differ only in those fields
        // compare equal.
        return this.outcome.equals(sessionParams.outcome) && EqualityUtils.equal(getBinderInterface(), sessionParams.getBinderInterface());
    }

    public final ConnectionOutcome getOptions() {
        return this.outcome;
    }

    public final BinderInterface getBinderInterface() {
        IBinder iBinder = this.binder;
        // A null binder gives a null interface, so asInterface is never called with null.
        if (iBinder == null) {
            return null;
        }
        return BinderInterface.Companion.asInterface(iBinder);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The header must be finished with the value returned here, after all fields are written.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        ParcelWriter.writeParcelable(parcel, 3, this.outcome, i, false);
        ParcelWriter.writeBoolean(parcel, 4, this.firstFlag);
        ParcelWriter.writeBoolean(parcel, 5, this.secondFlag);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
