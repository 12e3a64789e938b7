/*
 * Immutable value holding a voice message's path, MIME type and duration, with equality, hashing
 * and text output over all three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceMessageInfo {

    public final int duration;

    public final String mimeType;

    public final String path;

    public VoiceMessageInfo(String path, String mimeType, int duration) {
        // A null path or MIME type is rejected here, which lets hashCode call their hashCode
        // without null checks.
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.path = path;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    public final int getDuration() {
        return duration;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceMessageInfo)) {
            return false;
        }
        VoiceMessageInfo voicemessageinfo = (VoiceMessageInfo) obj;
        if (!Intrinsics.areEqual(path, voicemessageinfo.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(mimeType, voicemessageinfo.mimeType)) {
            return false;
        }
        return duration == voicemessageinfo.duration;
    }

    @Override
    public int hashCode() {
        // Fields combine as (path*31 + mimeType)*31 + duration, so equal objects hash equally; the
        // hash of an int is the int itself.
        return (((path.hashCode() * 31 + mimeType.hashCode()) * 31) + Integer.hashCode(duration));
    }

    @Override
    public String toString() {
        return "VoiceMessageInfo(path=" + path + ", mimeType=" + mimeType + ", duration=" + duration + ")";
    }
}
