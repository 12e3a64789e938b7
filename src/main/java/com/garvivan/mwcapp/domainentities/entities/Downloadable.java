/*
 * Describes one downloadable file for an event: display name and description, download and
 * thumbnail URLs, file type, file name, size and the owning event key, plus the pass types it is
 * tied to. The nine-argument constructor fills every field except passTypes, which stays null
 * until setPassTypes stores the given list by reference. The no-argument constructor leaves every
 * object field null, bonaEventId included.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Downloadable entity/domain model.
 */
public class Downloadable implements Serializable{

    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private String downloadUrl;
    private String fullDescription;
    private String thumbnailUrl;
    private String fileType;
    /**
     * Boxed, so null can mark an unknown size instead of 0; unboxing null into a long throws
     * NullPointerException.
     */
    private Long size;
    private String fileName;
    @NonNull
    private Long bonaEventId;

    /**
     * Not a constructor argument; its elements must be serializable for a Downloadable that has
     * pass types to serialize.
     */
    private List<PassType> passTypes;

    public Downloadable() {
    }

    /**
     * Copies its arguments in field order. The adjacent String parameters from name to fileType
     * can be swapped without a compile error and would then land in the wrong fields.
     */
    public Downloadable(long id, String name, String downloadUrl, String fullDescription, String thumbnailUrl, String fileType, Long size, String fileName, @NonNull Long bonaEventId) {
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

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, or null before setPassTypes runs.
     */
    public List<PassType> getPassTypes() {
        return passTypes;
    }

    public Long getSize() {
        return size;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the reference without copying it; passing null clears the list.
     */
    public void setPassTypes(List<PassType> passTypes) {
        this.passTypes = passTypes;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
