package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

/**
 * A point-of-interest category as the static sync files carry it (SyncEntityType), one field per column of its table.
 */
public class RestPoiCategory {
    private long id;
    private Long idType;
    private String code;
    private String icon;
    private String description;
}
