package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

/**
 * A building of the venue as the static sync files carry it (SyncEntityType), one field per column of its table.
 */
public class RestBuilding {
    private long id;
    private String name;
    private String code;
    private Double latitude;
    private Double longitude;
    private Double altitude;
    private Double floor;
    private String icon;
    private String iconUrl;
    private Long bonaEventId;
}
