package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

/**
 * A sponsor as the static sync files carry it (SyncEntityType), one field per column of its table.
 */
public class RestSponsor {
    private long id;
    private String name;
    private String description;
    private String address;
    private String image;
    private Long bonaEventId;
    private Long exhibitorId;
}
