/*
 * Serializable holder for one product: name, main image, description, share link, video name,
 * image and url, and bonaEventId, plus optional lists of Downloadable, Interest and
 * RelProductImage objects. There is no empty constructor, so an instance is built through one of
 * the two constructors and can then be changed with setters. The nine-argument constructor leaves
 * the three lists null, and the twelve-argument one stores the given list references without
 * copying.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    private String name;

    private String mainImageUrl;

    private String fullDescription;

    private String shareUrl;

    private String videoName;

    private String videoImageUrl;

    private String videoUrl;

    @NonNull
    private Long bonaEventId;

    /**
     * Null after the nine-argument constructor, so code reading these lists has to test for null
     * before iterating.
     */
    private List<Downloadable> downloadables;

    private List<Interest> interests;

    private List<RelProductImage> relProductImages;

    /**
     * Full constructor: the scalar fields plus the three related lists, each kept as the caller's
     * reference.
     */
    public Product(long id, String name, String mainImageUrl, String fullDescription, String shareUrl, String videoName,
                   String videoImageUrl, String videoUrl, Long bonaEventId, List<Downloadable> downloadables, List<Interest> interests,
                   List<RelProductImage> relProductImages) {
        this.id = id;
        this.name = name;
        this.mainImageUrl = mainImageUrl;
        this.fullDescription = fullDescription;
        this.shareUrl = shareUrl;
        this.videoName = videoName;
        this.videoImageUrl = videoImageUrl;
        this.videoUrl = videoUrl;
        this.bonaEventId = bonaEventId;
        this.downloadables = downloadables;
        this.interests = interests;
        this.relProductImages = relProductImages;
    }

    /**
     * Scalar-only constructor; downloadables, interests and relProductImages stay null until their
     * setters run.
     */
    public Product(long id, String name, String mainImageUrl, String fullDescription, String shareUrl, String videoName,
                   String videoImageUrl, String videoUrl, Long bonaEventId) {
        this.id = id;
        this.name = name;
        this.mainImageUrl = mainImageUrl;
        this.fullDescription = fullDescription;
        this.shareUrl = shareUrl;
        this.videoName = videoName;
        this.videoImageUrl = videoImageUrl;
        this.videoUrl = videoUrl;
        this.bonaEventId = bonaEventId;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this product.
     */
    public List<Downloadable> getDownloadables() {
        return downloadables;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public long getId() {
        return id;
    }

    /**
     * Same sharing rule as the other list getters: the returned list is the one held here, or
     * null.
     */
    public List<Interest> getInterests() {
        return interests;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getName() {
        return name;
    }

    public List<RelProductImage> getRelProductImages() {
        return relProductImages;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setDownloadables(List<Downloadable> downloadables) {
        this.downloadables = downloadables;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    /**
     * Every constructor requires id, so it holds whatever value was passed in or set here.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setInterests(List<Interest> interests) {
        this.interests = interests;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelProductImages(List<RelProductImage> relProductImages) {
        this.relProductImages = relProductImages;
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
