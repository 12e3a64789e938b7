package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;

/**
 * What the signed-in user may see and use, as the profile's authorities grant it: the MWC and 4YFN
 * content, and networking.
 */
public final class AuthoritiesState {
    public final RestAuthorities authorities;

    public AuthoritiesState(RestAuthorities authorities) {
        this.authorities = authorities;
    }

    public boolean hasMwcAccess() {
        return authorities.getCanShowMWCContent();
    }

    public boolean hasFourYfnAccess() {
        return authorities.getCanShow4YFNContent();
    }

    /** Whether the profile grants any authority at all. */
    public boolean isNotEmpty() {
        return !authorities.equals(new RestAuthorities());
    }

    public boolean isGranted() {
        return authorities.getCanAccessNetworking();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AuthoritiesState && authorities.equals(((AuthoritiesState) other).authorities);
    }

    @Override
    public int hashCode() {
        return authorities.hashCode();
    }
}
