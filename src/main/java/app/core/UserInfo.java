/*
 * Parcelable user profile holding an id, name, avatar URL, email, verified flag and level, all
 * final once constructed. A nested Builder collects values and build() passes them to the
 * constructor, and toBuilder copies an existing instance back into a Builder so it can be changed.
 * writeToParcel serialises every field through ParcelWriter, while reading is left to the
 * UserInfoCreator held in CREATOR. Equality and hashing ignore the avatar URL.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class UserInfo extends AbstractParcelable {

    @NonNull
    public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();
    public final String avatarUrl;
    public final String userId;
    public final int level;

    public final String email;
    public final String name;
    public final boolean verified;


    public UserInfo(String userId, String name, String avatarUrl, String email, boolean verified, int level) {
        // userId is the only constructor argument checked; the other strings may be null.
        Preconditions4.checkNotNull(userId);
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.email = email;
        this.verified = verified;
        this.level = level;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The avatar URL is copied only when non-null; because a new Builder's avatarUrl starts as
     * null, the result matches an unconditional copy.
     */
    public static Builder toBuilder(UserInfo userInfo) {
        Preconditions4.checkNotNull(userInfo);
        Builder newBuilder = newBuilder();
        newBuilder.setLevel(userInfo.level);
        newBuilder.setVerified(userInfo.verified);
        newBuilder.setEmail(userInfo.getEmail());
        newBuilder.setName(userInfo.getName());
        newBuilder.setUserId(userInfo.getUserId());
        String avatarUrl = userInfo.avatarUrl;
        if (avatarUrl != null) {
            newBuilder.setAvatarUrl(avatarUrl);
        }
        return newBuilder;
    }

    @Override
    public boolean equals(Object object) {
        // avatarUrl is left out here and in hashCode, so two users who differ only by avatar are
        // equal and hash alike.
        if (!(object instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) object;
        return BundleUtils2.objectsEqual(this.userId, userInfo.userId) && BundleUtils2.objectsEqual(this.email, userInfo.email) && BundleUtils2.objectsEqual(this.name, userInfo.name) && BundleUtils2.objectsEqual(Boolean.valueOf(this.verified), Boolean.valueOf(userInfo.verified)) && this.level == userInfo.level;
    }

    @Override
    public int hashCode() {
        return BundleUtils2.hashAll(this.userId, this.name, this.email, Boolean.valueOf(this.verified), Integer.valueOf(this.level));
    }

    public String getName() {
        return this.name;
    }

    public String getEmail() {
        return this.email;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isVerified() {
        return this.verified;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be passed to finishObjectHeader after all fields
        // are written; each value carries a field id from 1 to 6, and flags is not used.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, getUserId(), false);
        ParcelWriter.writeString(parcel, 2, getName(), false);
        ParcelWriter.writeString(parcel, 3, this.avatarUrl, false);
        ParcelWriter.writeString(parcel, 4, getEmail(), false);
        ParcelWriter.writeBoolean(parcel, 5, isVerified());

        ParcelWriter.writeInt(parcel, 6, this.level);
        ParcelWriter.finishObjectHeader(parcel, start);

    }

    public static final class Builder {

        public String name;
        public String email;
        public boolean verified;
        public String userId;
        public String avatarUrl;
        public int level;

        /**
         * userId is still null unless setUserId was called, and in that case the constructor runs
         * Preconditions4.checkNotNull on that null.
         */
        public UserInfo build() {
            return new UserInfo(this.userId, this.name, this.avatarUrl, this.email, this.verified, this.level);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setVerified(boolean verified) {
            this.verified = verified;
            return this;
        }

        public final Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public final Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        /**
         * This is the only setter with a check; the other fields take any value, including null
         * strings.
         */
        public Builder setUserId(String userId) {
            Preconditions4.checkNotNull(userId);
            this.userId = userId;
            return this;
        }

    }
}
