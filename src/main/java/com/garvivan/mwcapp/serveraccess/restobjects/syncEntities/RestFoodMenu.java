package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

/**
 * A food menu item as the static sync files carry it (SyncEntityType), one field per column of its table.
 */
public class RestFoodMenu {
    private long id;
    private String name;
    private String description;
    private Double price;
    private String smallImageUrl;
    private String bigImageUrl;
    private String priceRange;
    private String serviceType;
    private Long bonaEventId;
}
