package app.core;

public final class SessionDetailAccessParams {

    public final Function0 navToLogin;

    public final UnaryCallback navToRegistration;

    public final UnaryCallback showLoading;

    public final UnaryCallback playVideo;

    public final Function0 showVirtualAccessError;

    public final UnaryCallback navToLiveTranscript;

    /**
     * All six callbacks are required; any null throws during construction.
     */
    public SessionDetailAccessParams(Function0 navToLogin, UnaryCallback navToRegistration, UnaryCallback showLoading, UnaryCallback playVideo, Function0 showVirtualAccessError, UnaryCallback navToLiveTranscript) {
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

    public final UnaryCallback getNavToLiveTranscript() {
        return this.navToLiveTranscript;
    }

    public final Function0 getNavToLogin() {
        return this.navToLogin;
    }

    public final UnaryCallback getNavToRegistration() {
        return this.navToRegistration;
    }

    public final UnaryCallback getPlayVideo() {
        return this.playVideo;
    }

    public final UnaryCallback getShowLoading() {
        return this.showLoading;
    }

    public final Function0 getShowVirtualAccessError() {
        return this.showVirtualAccessError;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SessionDetailAccessParams)) {
                return false;
            }
            SessionDetailAccessParams sessionDetailAccessParams = (SessionDetailAccessParams) obj;
            // Callbacks compare through their own equals, so unless they override it only the same
            // instances match.
            if (!Intrinsics.areEqual(this.navToLogin, sessionDetailAccessParams.navToLogin) || !Intrinsics.areEqual(this.navToRegistration, sessionDetailAccessParams.navToRegistration) || !Intrinsics.areEqual(this.showLoading, sessionDetailAccessParams.showLoading) || !Intrinsics.areEqual(this.playVideo, sessionDetailAccessParams.playVideo) || !Intrinsics.areEqual(this.showVirtualAccessError, sessionDetailAccessParams.showVirtualAccessError) || !Intrinsics.areEqual(this.navToLiveTranscript, sessionDetailAccessParams.navToLiveTranscript)) {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        Function0 navToLogin = this.navToLogin;
        UnaryCallback navToRegistration = this.navToRegistration;
        UnaryCallback showLoading = this.showLoading;
        UnaryCallback playVideo = this.playVideo;
        Function0 showVirtualAccessError = this.showVirtualAccessError;
        UnaryCallback navToLiveTranscript = this.navToLiveTranscript;
        // The printed name differs from the class name, so logs show that name.
        return "SessionDetailAccessViewModelParams(navToLogin=" + navToLogin + ", navToRegistration=" + navToRegistration + ", showLoading=" + showLoading + ", playVideo=" + playVideo + ", showVirtualAccessError=" + showVirtualAccessError + ", navToLiveTranscript=" + navToLiveTranscript + ")";
    }

    public int hashCode() {
        // No null checks are needed because the constructor rejects nulls. The hash uses the same
        // six fields in the same order as equals.
        return (((((((((this.navToLogin.hashCode() * 31) + this.navToRegistration.hashCode()) * 31) + this.showLoading.hashCode()) * 31) + this.playVideo.hashCode()) * 31) + this.showVirtualAccessError.hashCode()) * 31) + this.navToLiveTranscript.hashCode();
    }
}
