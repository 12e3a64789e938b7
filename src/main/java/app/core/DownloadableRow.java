/*
 * Holds one downloadable item's values exactly as given to the constructor and hands them back
 * unchanged through getters; nothing is checked or derived, and no setter exists.
 */
package app.core;

/**
 * A row of downloadable.
 */
public class DownloadableRow {
    private long id;
    private String name;
    private String downloadUrl;
    private String fullDescription;
    private String thumbnailUrl;
    private String fileType;
    /**
     * Boxed Long, so it may be null; unboxing a null from getSize into a long throws
     * NullPointerException.
     */
    private Long size;
    private String fileName;
    /**
     * Nullable like size, so a row may carry no event id.
     */
    private Long bonaEventId;

    /**
     * Takes every column in order; id is the only primitive, so it alone cannot be null.
     */
    public DownloadableRow(long id, String name, String downloadUrl, String fullDescription, String thumbnailUrl, String fileType, Long size, String fileName, Long bonaEventId) {
        this.id = id;
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.fullDescription = fullDescription;
        this.thumbnailUrl = thumbnailUrl;
        this.fileType = fileType;
        this.size = size;
        this.fileName = fileName;
        this.bonaEventId = bonaEventId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public Long getSize() {
        return size;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }
}
