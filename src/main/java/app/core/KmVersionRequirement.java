/*
 * Mutable holder for a version requirement: its kind, level, version, an optional error code and a
 * message. Every field is public and also has a setter. Only version, level and kind have getters,
 * while toString reports all five fields.
 */
package app.core;

public final class KmVersionRequirement {
    public VersionKind kind;
    public Integer errorCode;
    public VersionLevel level;
    public KmVersion version;
    public String message;

    public final KmVersion getVersion() {
        return this.version;
    }

    public final VersionLevel getLevel() {
        return this.level;
    }

    public final void setLevel(VersionLevel level) {
        this.level = level;
    }

    public final VersionKind getKind() {
        return this.kind;
    }

    public final void setKind(VersionKind kind) {
        this.kind = kind;
    }

    public final void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public final void setVersion(KmVersion version) {
        this.version = version;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // String concatenation prints any unset field as "null", including the boxed errorCode.
        return "KmVersionRequirement(kind=" + getKind() + ", level=" + getLevel() + ", version=" + getVersion() + ", errorCode=" + errorCode
                + ", message=" + message + ")";
    }
}
