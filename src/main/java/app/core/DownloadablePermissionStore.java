package app.core;

import java.util.List;

/**
 * The DAO type of DownloadablePermissionDao (downloadable_permission), written from the write its
 * implementation gives.
 */
public interface DownloadablePermissionStore {
    void savePermissions(List<PassDescriptor> downloadablePermissions);
}
