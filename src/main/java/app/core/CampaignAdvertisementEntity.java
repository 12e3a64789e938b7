/*
 * Holds one campaign_advertisement row; the constructor sets all five fields and the getters only
 * return them.
 */
package app.core;

/**
 * A row of campaign_advertisement.
 */
public class CampaignAdvertisementEntity {
    private long id;
    private String image;
    /**
     * Stored as the string it arrives as; neither the colour nor the link is parsed or checked
     * here.
     */
    private String bckColor;
    private String link;
    private String name;

    public CampaignAdvertisementEntity(long id, String image, String bckColor, String link, String name) {
        this.id = id;
        this.image = image;
        this.bckColor = bckColor;
        this.link = link;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getBckColor() {
        return bckColor;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
