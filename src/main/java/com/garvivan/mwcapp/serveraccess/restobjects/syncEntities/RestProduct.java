/*
 * Holds one product record as a Serializable bean whose accessors only copy values in and out: its
 * name, description, share, video and main image links, and lists of linked interests,
 * downloadables and images. The interest and downloadable lists hold RestSubEntityInt items while
 * images holds RestSubEntityString items, so the two kinds of list cannot be swapped for each
 * other.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;
import java.util.List;

public class RestProduct implements Serializable {

    private long id;
    /**
     * A boxed Long, unlike the primitive id, so it reads as null rather than 0 until set.
     */
    private Long bonaEventId;
    private String shareUrl;
    private String name;
    private String fullDescription;
    private String videoName;
    /**
     * videoName, videoUrl and videoImageUrl are independent strings; nothing here keeps them
     * consistent, so one can be set without the others.
     */
    private String videoUrl;
    private String videoImageUrl;
    private String mainImageUrl;
    private List<RestSubEntityInt> interests;
    private List<RestSubEntityInt> downloadables;
    /**
     * The lists are stored and returned by reference with no copy and no empty default, so
     * getImages and the other list getters return null until their setter runs.
     */
    private List<RestSubEntityString> images;

    public Long getBonaEventId() {
        return this.bonaEventId;
    }

    public List<RestSubEntityInt> getDownloadables() {
        return this.downloadables;
    }

    public String getFullDescription() {
        return this.fullDescription;
    }

    public long getId() {
        return this.id;
    }

    public List<RestSubEntityString> getImages() {
        return this.images;
    }

    public List<RestSubEntityInt> getInterests() {
        return this.interests;
    }

    public String getMainImageUrl() {
        return this.mainImageUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getVideoImageUrl() {
        return this.videoImageUrl;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setDownloadables(List<RestSubEntityInt> downloadables) {
        this.downloadables = downloadables;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(List<RestSubEntityString> images) {
        this.images = images;
    }

    public void setInterests(List<RestSubEntityInt> interests) {
        this.interests = interests;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
