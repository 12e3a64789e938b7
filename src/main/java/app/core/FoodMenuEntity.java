/*
 * Holds one food menu item as a value that never changes after construction: the constructor sets
 * every field once, there are no setters, and each getter returns its field as stored. Every field
 * is a boxed type, so any of them can be null.
 */
package app.core;

/**
 * A row of food_menu.
 */
public class FoodMenuEntity {
    private Long id;
    private String name;
    private String description;
    private Double price;
    private String smallImageUrl;
    private String bigImageUrl;
    private String priceRange;
    private String serviceType;
    private Long bonaEventId;

    /**
     * Arguments are stored as given with no checks, so a null name or a negative price passes
     * straight through to the getters.
     */
    public FoodMenuEntity(Long id, String name, String description, Double price, String smallImageUrl, String bigImageUrl, String priceRange, String serviceType, Long bonaEventId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.smallImageUrl = smallImageUrl;
        this.bigImageUrl = bigImageUrl;
        this.priceRange = priceRange;
        this.serviceType = serviceType;
        this.bonaEventId = bonaEventId;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Double getPrice() {
        return price;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getServiceType() {
        return serviceType;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }
}
