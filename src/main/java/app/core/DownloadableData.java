/*
 * An immutable value pair of an entity and its permission list, with value-based equality, hashing
 * and string form.
 */
package app.core;

import java.util.List;

/**
 * DownloadableData contains DownloadableEntity and DownloadablePermissions
 **/
public final class DownloadableData {
    public final DownloadableEntity entity;
    public final List<DownloadPermission> permissions;

    public DownloadableData(DownloadableEntity downloadableEntity, List<DownloadPermission> downloadablePermissions) {
        // Both arguments are checked at construction, so getEntity and getPermissions never return
        // null.
        Intrinsics.checkNotNullParameter(downloadableEntity, "downloadableEntity");
        Intrinsics.checkNotNullParameter(downloadablePermissions, "downloadablePermissions");
        this.entity = downloadableEntity;
        this.permissions = downloadablePermissions;
    }

    public final DownloadableEntity getEntity() {
        return this.entity;
    }

    public final List<DownloadPermission> getPermissions() {
        return this.permissions;
    }

    /**
     * Checks identity first, then requires the same class, the same entity and the same
     * permissions list. Equality of the list depends on the List implementation's own equals,
     * which for standard lists means equal elements in the same order.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadableData)) {
            return false;
        }
        DownloadableData downloadableData = (DownloadableData) other;
        if (!Intrinsics.areEqual(this.entity, downloadableData.entity)) {
            return false;
        }
        return Intrinsics.areEqual(this.permissions, downloadableData.permissions);
    }

    public int hashCode() {
        // Uses the usual 31-multiplier combination, so it stays consistent with equals as long as
        // the entity and list hash by content.
        return (this.entity.hashCode() * 31) + this.permissions.hashCode();
    }

    /**
     * The labels are the constructor parameter names, not the field names.
     */
    public String toString() {
        DownloadableEntity downloadableEntity = this.entity;
        List<DownloadPermission> list = this.permissions;
        return "DownloadableData(downloadableEntity=" + downloadableEntity + ", downloadablePermissions=" + list + ")";
    }
}
