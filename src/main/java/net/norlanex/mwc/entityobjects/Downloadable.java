/*
 * Holds one downloadable file with plain getters and setters, no validation and no logic tying
 * fields together. For example, the stored size, hash and download URL are never checked against
 * each other here.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;
import java.util.List;

/**
 * A downloadable file (sync entity "downloadable") and the visitor groups allowed to get it.
 */
public class Downloadable implements Serializable {

    /**
     * Kept at a fixed value: changing it makes objects serialized with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Long modifiedDate;
    private long id;
    private String name;
    private String fileName;
    private String fileType;
    private String mimeType;
    /**
     * size is a boxed Long, so an unknown size is held as null rather than zero, and unboxing it
     * into a long then throws NullPointerException.
     */
    private Long size;
    private String downloadUrl;
    /**
     * The hash string is stored as given; nothing in this class computes it or compares it with
     * any file.
     */
    private String md5Hash;
    private String fullDescription;
    private String thumbnail;
    private String thumbnailUrl;
    private String assosiatedDataFile;
    /**
     * Null until set, not an empty list. Serializing a Downloadable also serializes this list and
     * its entries.
     */
    private List<DownloadableSubEntityIntKey> downloadablePermissions;

    public Downloadable() {
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getAssosiatedDataFile() {
        return assosiatedDataFile;
    }

    public void setAssosiatedDataFile(String assosiatedDataFile) {
        this.assosiatedDataFile = assosiatedDataFile;
    }

    public List<DownloadableSubEntityIntKey> getDownloadablePermissions() {
        return downloadablePermissions;
    }

    /**
     * Stores the caller's list reference without copying, and the getter returns that same
     * reference, so changes made through either are seen here.
     */
    public void setDownloadablePermissions(List<DownloadableSubEntityIntKey> downloadablePermissions) {
        this.downloadablePermissions = downloadablePermissions;
    }
}
