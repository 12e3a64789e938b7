package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;

/** The user's event registration as the profile state holds it. */
public final class ProfileRegistrationState {
    public final RestRegistration registration;

    public ProfileRegistrationState(RestRegistration registration) {
        this.registration = registration;
    }

    /** A registration with a status is complete (as UserProfile counts a user registered). */
    public boolean isComplete() {
        return registration.getRegistrationStatus() != null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProfileRegistrationState && registration.equals(((ProfileRegistrationState) other).registration);
    }

    @Override
    public int hashCode() {
        return registration.hashCode();
    }
}
