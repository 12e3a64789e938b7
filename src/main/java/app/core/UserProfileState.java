/*
 * Immutable value snapshot of a user's profile: IDs, name, photo, login flag, interest IDs,
 * registration, pending chat count, networking flag and authorities. It is built from explicit
 * values, from a UserProfile bean, or as an empty default through the companion. It changes only
 * by copying through copy or copy$default. equals, hashCode and toString cover all ten fields, so
 * states with the same values compare equal. getVisibility derives a ProfileVisibility from the
 * login flag and the authorities.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class UserProfileState {

    public static final Companion companion = new Companion(null);

    public static final int CHAT_PENDING_LIMIT = 8;

    public final AuthoritiesState authorities;
    public final int chatPendingMessages;
    public final boolean isLoggedIn;
    public final boolean isNetworkingEnabled;

    /**
     * Holds the relatedId of each of the profile's interests, each once.
     */
    public final Set<Long> interestIds;

    public final String photoUrl;

    public final ProfileRegistrationState registration;

    public final Long profileId;

    public final String firstName;

    public final String userId;



    /**
     * interestIds, registration and authorities must be non-null. The ID, name and photo fields
     * may be null, as the default state shows. The set is stored as given, not copied.
     */
    public UserProfileState(Long profileId, String userId, String firstName, String userImageUrl, boolean isLoggedIn, Set<Long> interestIds, ProfileRegistrationState registration, int chatPendingMessages, boolean isNetworkingEnabled, AuthoritiesState authorities) {
        Intrinsics.checkNotNullParameter(interestIds, "interestIds");
        Intrinsics.checkNotNullParameter(registration, "registration");
        Intrinsics.checkNotNullParameter(authorities, "authorities");

        this.profileId = profileId;
        this.userId = userId;

        this.firstName = firstName;
        this.photoUrl = userImageUrl;
        this.isLoggedIn = isLoggedIn;
        this.interestIds = interestIds;
        this.registration = registration;
        this.chatPendingMessages = chatPendingMessages;
        this.isNetworkingEnabled = isNetworkingEnabled;
        this.authorities = authorities;
    }

    public UserProfileState(UserProfile userProfile) {
        // requireProfile is the first argument, so a null profile fails its check before any
        // getter is called. chatPendingMessages always starts at 0 here. The login flag comes from
        // the static UserProfile.isLoggedIn() rather than from this profile.
        this(requireProfile(userProfile).getId(), userProfile.getUserId(), userProfile.getFirstName(), userProfile.getPhotoUrl(), UserProfile.isLoggedIn(), interestIdsOf(userProfile), registrationOf(userProfile), 0, userProfile.isNetworkingEnabled(), authoritiesOf(userProfile));
    }

    private static UserProfile requireProfile(UserProfile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        return profile;
    }

    private static Set interestIdsOf(UserProfile profile) {
        Iterable interests = profile.getInterests();
        Intrinsics.checkNotNullExpressionValue(interests, "getInterests(...)");
        // collectionSizeOrDefault uses the interest count when interests is a Collection and 10
        // otherwise, and only as the initial capacity.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interests, 10));
        for (RestProfileInterest interest : (Iterable<RestProfileInterest>) interests) {
            collection.add(interest.getRelatedId());
        }
        // toSet drops repeats: interests with related IDs 3, 3 and 7 give {3, 7}.
        return CollectionsKt.toSet(collection);
    }

    private static ProfileRegistrationState registrationOf(UserProfile profile) {
        RestRegistration restRegistration = profile.getRegistration();
        // A null registration from the bean throws NullPointerException here instead of reaching
        // ProfileRegistrationState.
        Intrinsics.checkNotNullExpressionValue(restRegistration, "getRegistration(...)");
        return new ProfileRegistrationState(restRegistration);
    }

    private static AuthoritiesState authoritiesOf(UserProfile profile) {
        RestAuthorities restAuthorities = profile.getRestAuthorities();
        // A null authorities value fails here in the same way.
        Intrinsics.checkNotNullExpressionValue(restAuthorities, "getRestAuthorities(...)");
        return new AuthoritiesState(restAuthorities);
    }

    public final UserProfileState copy(Long id, String userId, String firstName, String photoUrl, boolean isLoggedIn, Set interestIds, ProfileRegistrationState registration, int chatPendingMessages, boolean isNetworkingEnabled, AuthoritiesState authorities) {
        Intrinsics.checkNotNullParameter(interestIds, "interestIds");
        Intrinsics.checkNotNullParameter(registration, "registration");
        Intrinsics.checkNotNullParameter(authorities, "authorities");
        return new UserProfileState(id, userId, firstName, photoUrl, isLoggedIn, interestIds, registration, chatPendingMessages, isNetworkingEnabled, authorities);
    }

    /**
     * Each set bit in i2 keeps the current field instead of the passed argument, from bit 1 for
     * profileId and 2 for userId up to 512 for authorities. For example, i2 = 895 clears only bit
     * 128, so the result matches state except chatPendingMessages, which takes i.
     */
    public static UserProfileState copy$default(UserProfileState state, Long profileId, String userId, String firstName, String str, boolean isLoggedIn, Set interestIds, ProfileRegistrationState registration, int i, boolean isNetworkingEnabled, AuthoritiesState authorities, int i2, Object obj) {
        return state.copy((i2 & 1) != 0 ? state.profileId : profileId, (i2 & 2) != 0 ? state.userId : userId, (i2 & 4) != 0 ? state.firstName : firstName, (i2 & 8) != 0 ? state.photoUrl : str, (i2 & 16) != 0 ? state.isLoggedIn : isLoggedIn, (i2 & 32) != 0 ? state.interestIds : interestIds, (i2 & 64) != 0 ? state.registration : registration, (i2 & 128) != 0 ? state.chatPendingMessages : i, (i2 & 256) != 0 ? state.isNetworkingEnabled : isNetworkingEnabled, (i2 & 512) != 0 ? state.authorities : authorities);
    }

    public final AuthoritiesState getAuthorities() {
        return this.authorities;
    }

    public final int getChatPendingMessages() {
        return this.chatPendingMessages;
    }

    public final ProfileVisibility getVisibility() {
        // Hidden whenever logged out. Otherwise the result is All with both hasMwcAccess and
        // hasFourYfnAccess, Mwc or FourYfn with just one, and Hidden with neither. Logged in with
        // only hasFourYfnAccess, for example, gives FourYfn.
        return !this.isLoggedIn ? ProfileVisibility.Hidden : this.authorities.hasMwcAccess() && this.authorities.hasFourYfnAccess() ? ProfileVisibility.All : this.authorities.hasMwcAccess() ? ProfileVisibility.Mwc : this.authorities.hasFourYfnAccess() ? ProfileVisibility.FourYfn : ProfileVisibility.Hidden;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfileState)) {
            return false;
        }
        UserProfileState userProfileState = (UserProfileState) obj;

        // Compares the fields in declaration order and returns false at the first difference;
        // nullable fields use null-safe equality, so two null IDs match.
        return !Intrinsics.areEqual(this.profileId, userProfileState.profileId) ? false : !Intrinsics.areEqual(this.userId, userProfileState.userId) ? false : !Intrinsics.areEqual(this.firstName, userProfileState.firstName) ? false : !Intrinsics.areEqual(this.photoUrl, userProfileState.photoUrl) ? false : this.isLoggedIn != userProfileState.isLoggedIn ? false : !Intrinsics.areEqual(this.interestIds, userProfileState.interestIds) ? false : !Intrinsics.areEqual(this.registration, userProfileState.registration) ? false : this.chatPendingMessages != userProfileState.chatPendingMessages ? false : this.isNetworkingEnabled != userProfileState.isNetworkingEnabled ? false : !Intrinsics.areEqual(this.authorities, userProfileState.authorities) ? false : true;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final Long getProfileId() {
        return this.profileId;
    }

    public final Set<Long> getInterestIds() {
        return this.interestIds;
    }

    @Override
    public int hashCode() {
        // Combines the same ten fields as equals, multiplying by 31 at each step, with null fields
        // contributing 0, so equal states always hash alike.
        int result = this.profileId == null ? 0 : this.profileId.hashCode();
        result = result * 31 + (this.userId == null ? 0 : this.userId.hashCode());
        result = result * 31 + (this.firstName == null ? 0 : this.firstName.hashCode());
        result = result * 31 + (this.photoUrl != null ? this.photoUrl.hashCode() : 0);
        result = result * 31 + Boolean.hashCode(this.isLoggedIn);
        result = result * 31 + this.interestIds.hashCode();
        result = result * 31 + this.registration.hashCode();
        result = result * 31 + Integer.hashCode(this.chatPendingMessages);
        result = result * 31 + Boolean.hashCode(this.isNetworkingEnabled);
        return result * 31 + this.authorities.hashCode();
    }

    public final String getPhotoUrl() {
        return this.photoUrl;
    }

    public final ProfileRegistrationState getRegistration() {
        return this.registration;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean isLoggedIn() {
        return this.isLoggedIn;
    }

    /** Whether the user's event registration is complete. */
    public final boolean isRegistered() {
        return this.registration.isComplete();
    }

    public final boolean isNetworkingEnabled() {
        return this.isNetworkingEnabled;
    }

    @Override
    public String toString() {
        // Labels profileId as id.
        return "UserProfileState(id=" + this.profileId + ", userId=" + this.userId + ", firstName=" + this.firstName + ", photoUrl=" + this.photoUrl + ", isLoggedIn=" + this.isLoggedIn + ", interestIds=" + this.interestIds + ", registration=" + this.registration + ", chatPendingMessages=" + this.chatPendingMessages + ", isNetworkingEnabled=" + this.isNetworkingEnabled + ", authorities=" + this.authorities + ')';
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final UserProfileState createDefault() {
            // Logged-out state with no IDs, no interests and zero pending messages, with
            // registration and authorities built from empty REST objects; getVisibility on it
            // returns Hidden.
            return new UserProfileState(null, null, null, null, false, SetsKt.emptySet(), new ProfileRegistrationState(new RestRegistration()), 0, false, new AuthoritiesState(new RestAuthorities()));
        }
    }
}
