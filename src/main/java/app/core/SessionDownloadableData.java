/*
 * Immutable value holder grouping a session downloadable, an optional second downloadable and a
 * list of pass types. equals, hashCode and toString are all based on the three fields, in the
 * style of a Kotlin data class.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SessionDownloadableData {
    /**
     * May be null. It is the only field the constructor does not null-check.
     */
    public final DownloadableEntity cbaDownloadable;
    public final SessionDownloadableEntity sessionDownloadable;
    /**
     * The constructor keeps the caller's list reference, so later changes to that list show
     * through here and alter hashCode.
     */
    public final List passTypes;

    public SessionDownloadableData(SessionDownloadableEntity sessionDownloadable, DownloadableEntity cbaDownloadable, List<PassTypeEntity> passTypes) {
        Intrinsics.checkNotNullParameter(sessionDownloadable, "sessionDownloadable");
        Intrinsics.checkNotNullParameter(passTypes, "passTypes");
        this.sessionDownloadable = sessionDownloadable;
        this.cbaDownloadable = cbaDownloadable;
        this.passTypes = passTypes;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionDownloadableData)) {
            return false;
        }
        // Fields are compared in declaration order, and comparison stops at the first mismatch.
        SessionDownloadableData data = (SessionDownloadableData) other;
        if (!Intrinsics.areEqual(this.sessionDownloadable, data.sessionDownloadable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cbaDownloadable, data.cbaDownloadable)) {
            return false;
        }
        return Intrinsics.areEqual(this.passTypes, data.passTypes);
    }

    public int hashCode() {
        // The fields are combined as ((session * 31) + cba) * 31 + passTypes, with a null cba
        // counting as 0. For example, session hash 2, null cba and passTypes hash 5 give (62 + 0)
        // * 31 + 5 = 1927.
        int result = this.sessionDownloadable.hashCode() * 31;
        DownloadableEntity downloadableEntity = this.cbaDownloadable;
        return ((result + (downloadableEntity == null ? 0 : downloadableEntity.hashCode())) * 31) + this.passTypes.hashCode();
    }

    public String toString() {
        return "SessionDownloadableData(sessionDownloadable=" + this.sessionDownloadable + ", cbaDownloadable=" + this.cbaDownloadable + ", passTypes=" + this.passTypes + ")";
    }

    public final SessionDownloadableEntity getSessionDownloadable() {
        return this.sessionDownloadable;
    }

    public final DownloadableEntity getCbaDownloadable() {
        return this.cbaDownloadable;
    }

    public final List getPassTypes() {
        return this.passTypes;
    }

}
