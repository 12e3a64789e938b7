/*
 * Holds one product's id, name, main image URL, full description, share URL and list of image URLs
 * as a Serializable value. It is built in one constructor call and can be changed through plain
 * setters. No field is checked or defaulted, so a null passed in comes back out unchanged.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product with the URLs of its images, for its detail screen.
 */
public class ProductDetail implements Serializable {

    /**
     * Fixed serialization version id; it has to change when the fields change in a way that makes
     * older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String mainImageUrl;
    private String fullDescription;
    private String shareUrl;
    /**
     * Typed as ArrayList, which is Serializable, rather than List, so the list field keeps the
     * whole object serializable.
     */
    private ArrayList<String> imagesUrls;

    public ProductDetail(long id, String name, String mainImageUrl, String fullDescription, String shareUrl, ArrayList<String> imagesUrls) {
        this.id = id;
        this.name = name;
        this.mainImageUrl = mainImageUrl;
        this.fullDescription = fullDescription;
        this.shareUrl = shareUrl;
        // The list is stored as given, not copied, so later changes by the caller show through
        // getImagesUrls and the other way round.
        this.imagesUrls = imagesUrls;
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

    public ArrayList<String> getImagesUrls() {
        return imagesUrls;
    }

    public void setImagesUrls(ArrayList<String> imagesUrls) {
        this.imagesUrls = imagesUrls;
    }
}
