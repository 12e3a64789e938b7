/*
 * Bundles six callbacks into one immutable value. Two take no argument, two take a string, one
 * takes a Boolean and one takes a StreamState. Equality, hashing and the text form all cover the
 * six callbacks together, so bundles are compared and logged as a whole.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SessionDetailAccessParams {

    public final Function0<Unit> navToLogin;

    public final Function1<String, Unit> navToRegistration;

    public final Function1<Boolean, Unit> showLoading;

    /**
     * Receives the StreamState to act on; it is the only callback typed to that class.
     */
    public final Function1<StreamState, Unit> playVideo;

    public final Function0<Unit> showVirtualAccessError;

    public final Function1<String, Unit> navToLiveTranscript;

    /**
     * Every callback is required: a null argument makes its checkNotNullParameter call throw
     * before any field is assigned. Because of this, hashCode can call hashCode on each field
     * without null checks.
     */
    public SessionDetailAccessParams(Function0<Unit> navToLogin, Function1<String, Unit> navToRegistration, Function1<Boolean, Unit> showLoading, Function1<StreamState, Unit> playVideo, Function0<Unit> showVirtualAccessError, Function1<String, Unit> navToLiveTranscript) {
        Intrinsics.checkNotNullParameter(navToLogin, "navToLogin");
        Intrinsics.checkNotNullParameter(navToRegistration, "navToRegistration");
        Intrinsics.checkNotNullParameter(showLoading, "showLoading");
        Intrinsics.checkNotNullParameter(playVideo, "playVideo");
        Intrinsics.checkNotNullParameter(showVirtualAccessError, "showVirtualAccessError");
        Intrinsics.checkNotNullParameter(navToLiveTranscript, "navToLiveTranscript");
        this.navToLogin = navToLogin;
        this.navToRegistration = navToRegistration;
        this.showLoading = showLoading;
        this.playVideo = playVideo;
        this.showVirtualAccessError = showVirtualAccessError;
        this.navToLiveTranscript = navToLiveTranscript;
    }

    public final Function1<String, Unit> getNavToLiveTranscript() {
        return this.navToLiveTranscript;
    }

    public final Function0<Unit> getNavToLogin() {
        return this.navToLogin;
    }

    public final Function1<String, Unit> getNavToRegistration() {
        return this.navToRegistration;
    }

    public final Function1<StreamState, Unit> getPlayVideo() {
        return this.playVideo;
    }

    public final Function1<Boolean, Unit> getShowLoading() {
        return this.showLoading;
    }

    public final Function0<Unit> getShowVirtualAccessError() {
        return this.showVirtualAccessError;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SessionDetailAccessParams)) {
                return false;
            }
            SessionDetailAccessParams sessionDetailAccessParams = (SessionDetailAccessParams) obj;
            // Two bundles are equal only when all six callback pairs are equal under the
            // callbacks' own equals methods. The pairs are checked in field order, stopping at the
            // first mismatch.
            if (!Intrinsics.areEqual(this.navToLogin, sessionDetailAccessParams.navToLogin) || !Intrinsics.areEqual(this.navToRegistration, sessionDetailAccessParams.navToRegistration) || !Intrinsics.areEqual(this.showLoading, sessionDetailAccessParams.showLoading) || !Intrinsics.areEqual(this.playVideo, sessionDetailAccessParams.playVideo) || !Intrinsics.areEqual(this.showVirtualAccessError, sessionDetailAccessParams.showVirtualAccessError) || !Intrinsics.areEqual(this.navToLiveTranscript, sessionDetailAccessParams.navToLiveTranscript)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each callback is printed with its own toString, in declaration order.
     */
    public String toString() {
        Function0<Unit> navToLogin = this.navToLogin;
        Function1<String, Unit> navToRegistration = this.navToRegistration;
        Function1<Boolean, Unit> showLoading = this.showLoading;
        Function1<StreamState, Unit> playVideo = this.playVideo;
        Function0<Unit> showVirtualAccessError = this.showVirtualAccessError;
        Function1<String, Unit> navToLiveTranscript = this.navToLiveTranscript;
        return "SessionDetailAccessViewModelParams(navToLogin=" + navToLogin + ", navToRegistration=" + navToRegistration + ", showLoading=" + showLoading + ", playVideo=" + playVideo + ", showVirtualAccessError=" + showVirtualAccessError + ", navToLiveTranscript=" + navToLiveTranscript + ")";
    }

    public int hashCode() {
        // Uses the same 31-multiplier fold over the six fields in declaration order, so equal
        // bundles hash alike. With field hashes a to f, the result is
        // ((((a*31+b)*31+c)*31+d)*31+e)*31+f, in int arithmetic that may wrap.
        return (((((((((this.navToLogin.hashCode() * 31) + this.navToRegistration.hashCode()) * 31) + this.showLoading.hashCode()) * 31) + this.playVideo.hashCode()) * 31) + this.showVirtualAccessError.hashCode()) * 31) + this.navToLiveTranscript.hashCode();
    }
}
