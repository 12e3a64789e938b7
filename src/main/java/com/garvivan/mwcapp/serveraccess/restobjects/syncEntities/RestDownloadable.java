package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

/**
 * A downloadable file as the static sync files carry it (SyncEntityType), one field per column of its table.
 */
public class RestDownloadable {
    private long id;
    private String name;
    private String downloadUrl;
    private String fullDescription;
    private String thumbnailUrl;
    private String fileType;
    private Long size;
    private String fileName;
    private Long bonaEventId;
}
