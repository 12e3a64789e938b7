/*
 * Serializable holder of a product's id, name, main image link, full description and share link.
 * The constructor sets all of them at once, and the setters can change any of them later. Values
 * are stored as given, null included.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

/**
 * A product of an exhibitor as lists and cards show it.
 */
public class ExhibitorProduct implements Serializable {

    /**
     * Fixed at 1; changing fields without changing this number affects whether older serialized
     * objects can still be read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A Long, so it may be null.
     */
    private Long id;
    private String name;
    private String mainImageUrl;
    private String fullDescription;
    private String shareUrl;

    /**
     * The four Strings come in field order, and swapping two of them still compiles.
     */
    public ExhibitorProduct(Long id, String name, String mainImageUrl, String fullDescription, String shareUrl) {
        this.id = id;
        this.name = name;
        this.mainImageUrl = mainImageUrl;
        this.fullDescription = fullDescription;
        this.shareUrl = shareUrl;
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
}
