/*
 * Carries one downloadable file of a session as a Serializable value: where to fetch it, its hash,
 * description, thumbnail, type information, size and file name. Every field is set in one
 * twelve-argument constructor and can be replaced through its setter. Nothing is checked, derived
 * or defaulted, so a null given to the constructor is returned unchanged by the getter.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

/**
 * A presentation (downloadable) of a session as its detail screen lists it.
 */
public class SessionDownloadable implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so the id can be null, unlike the primitive size; unboxing a null id into a long
     * throws NullPointerException.
     */
    private Long id;
    private String name;
    private String downloadUrl;
    /**
     * Digest text exactly as handed in; this class never computes or compares it.
     */
    private String md5Hash;
    private String fullDescription;
    private String thumbnailUrl;
    private String mimeType;
    private String fileType;
    private String assosiatedDataFile;
    /**
     * An int, so it can hold at most Integer.MAX_VALUE (2,147,483,647).
     */
    private int size;
    private String thumbnail;
    private String filename;

    /**
     * All arguments are positional and ten of them are Strings, so swapping two, such as mimeType
     * and fileType, still compiles; keep call sites in this exact order.
     */
    public SessionDownloadable(Long id, String name, String downloadUrl, String md5Hash, String fullDescription, String thumbnailUrl, String mimeType, String fileType, String assosiatedDataFile, int size, String thumbnail, String filename) {
        this.id = id;
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.md5Hash = md5Hash;
        this.fullDescription = fullDescription;
        this.thumbnailUrl = thumbnailUrl;
        this.mimeType = mimeType;
        this.fileType = fileType;
        this.assosiatedDataFile = assosiatedDataFile;
        this.size = size;
        this.thumbnail = thumbnail;
        this.filename = filename;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getAssosiatedDataFile() {
        return assosiatedDataFile;
    }

    public void setAssosiatedDataFile(String assosiatedDataFile) {
        this.assosiatedDataFile = assosiatedDataFile;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
