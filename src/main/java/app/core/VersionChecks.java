/*
 * Accepts metadata versions from 1.4 up: major 1 needs minor 4 or more, any higher major passes,
 * so 1.3 fails.
 */
package app.core;

public abstract class VersionChecks {


    public static final boolean isSupportedVersion(MetadataVersion version) {
        return version.getMajor() == 1 && version.getMinor() >= 4 || version.getMajor() > 1;
    }

    public static final boolean isSupportedVersionOrNewer(MetadataVersion version) {
        return isSupportedVersion(version);
    }
}
