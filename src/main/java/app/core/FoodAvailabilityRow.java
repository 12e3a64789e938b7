/*
 * Holds one food_availability row: its id, name, icon URL and event id. The constructor sets each
 * field once, and the getters only read them. Every field is nullable.
 */
package app.core;

/**
 * A row of food_availability.
 */
public class FoodAvailabilityRow {
    private Long id;
    private String name;
    private String iconUrl;
    private Long bonaEventId;

    public FoodAvailabilityRow(Long id, String name, String iconUrl, Long bonaEventId) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.bonaEventId = bonaEventId;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }
}
