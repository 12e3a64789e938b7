/*
 * Holds one product with three related lists: downloadables and tags hold ProductSubEntityIntKey
 * entries, and images holds ProductSubEntityStringKey entries. Each list is stored and returned as
 * the same reference, never copied.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;
import java.util.List;

/**
 * An exhibitor product (sync entity "product") with its downloadables, images and tags.
 */
public class Product implements Serializable {

    /**
     * Serializing a Product also serializes its three lists and their entries.
     */
    private static final long serialVersionUID = 1L;

    private Long modifiedDate;
    private long id;
    private String name;
    /**
     * A single main image URL, held apart from the images list.
     */
    private String mainImageUrl;
    private String fullDescription;
    private String shareUrl;
    /**
     * Each of the three lists is null, not empty, until its setter runs, so callers must check for
     * null before iterating.
     */
    private List<ProductSubEntityIntKey> downloadables;
    private List<ProductSubEntityStringKey> images;
    private List<ProductSubEntityIntKey> tags;

    public Product() {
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

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<ProductSubEntityIntKey> getDownloadables() {
        return downloadables;
    }

    public void setDownloadables(List<ProductSubEntityIntKey> downloadables) {
        this.downloadables = downloadables;
    }

    public List<ProductSubEntityStringKey> getImages() {
        return images;
    }

    public void setImages(List<ProductSubEntityStringKey> images) {
        this.images = images;
    }

    public List<ProductSubEntityIntKey> getTags() {
        return tags;
    }

    public void setTags(List<ProductSubEntityIntKey> tags) {
        this.tags = tags;
    }
}
