/*
 * Parcelable request pairing a required user payload with an optional nickname and an int role. It
 * is built through a Builder or copied from an existing request with toBuilder.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ParticipantRequest extends AbstractParcelable {

    @NonNull
    public static final Parcelable.Creator<ParticipantRequest> CREATOR = new PayloadCreator();
    public final String nickname;
    public final int role;
    public final PayloadData user;

    public static final class Builder {
        public String nickname;
        /**
         * Stays 0 unless setRole is called; nickname and user start null.
         */
        public int role;
        public PayloadData user;

        public ParticipantRequest build() {
            return new ParticipantRequest(this.user, this.nickname, this.role);
        }

        public Builder setUser(PayloadData payloadData) {
            this.user = payloadData;
            return this;
        }

        public final Builder setNickname(String str) {
            this.nickname = str;
            return this;
        }

        public final Builder setRole(int i) {
            this.role = i;
            return this;
        }
    }

    public ParticipantRequest(PayloadData payloadData, String str, int i) {
        // Only user is passed through Checks.checkNotNull; nickname may be null.
        this.user = (PayloadData) Checks.checkNotNull(payloadData);
        this.nickname = str;
        this.role = i;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder toBuilder(ParticipantRequest participantRequest) {
        Checks.checkNotNull(participantRequest);
        Builder builder = newBuilder();
        builder.setUser(participantRequest.getUser());
        builder.setRole(participantRequest.role);
        String str = participantRequest.nickname;
        // Skipping null keeps the builder's own null default, so the copy matches either way.
        if (str != null) {
            builder.setNickname(str);
        }
        return builder;
    }

    public boolean equals(Object obj) {
        // Uses instanceof rather than an exact class check, so subclass instances can compare
        // equal.
        if (!(obj instanceof ParticipantRequest)) {
            return false;
        }
        ParticipantRequest participantRequest = (ParticipantRequest) obj;
        return ObjectUtils.objectsEqual(this.user, participantRequest.user) && ObjectUtils.objectsEqual(this.nickname, participantRequest.nickname) && this.role == participantRequest.role;
    }

    public int hashCode() {
        // role is left out, so requests differing only in role share a hash; this still agrees
        // with equals.
        return ObjectUtils.hashAll(this.user, this.nickname);
    }

    public PayloadData getUser() {
        return this.user;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written under ids 1, 2 and 3, bracketed by the header begun here and finished
        // with its returned position.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, getUser(), i, false);
        ParcelWriter.writeString(parcel, 2, this.nickname, false);
        ParcelWriter.writeInt(parcel, 3, this.role);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
