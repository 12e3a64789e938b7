/*
 * Carries one sponsor row: a primitive id plus text fields and two optional links, all set by the
 * constructor and only read through getters.
 */
package app.core;

/**
 * A row of sponsor.
 */
public class SponsorEntity {
    private long id;
    private String name;
    private String description;
    private String address;
    private String image;
    /**
     * bonaEventId and exhibitorId are boxed Long, so a sponsor can have no event or no exhibitor
     * (null), unlike id, which always holds a number.
     */
    private Long bonaEventId;
    private Long exhibitorId;

    public SponsorEntity(long id, String name, String description, String address, String image, Long bonaEventId, Long exhibitorId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.address = address;
        this.image = image;
        this.bonaEventId = bonaEventId;
        this.exhibitorId = exhibitorId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public Long getExhibitorId() {
        return exhibitorId;
    }
}
