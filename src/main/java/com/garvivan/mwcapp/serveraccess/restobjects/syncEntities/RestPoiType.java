package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

/**
 * A point-of-interest type as the static sync files carry it (SyncEntityType), one field per column of its table.
 */
public class RestPoiType {
    private long id;
    private String code;
    private String icon;
    private String description;
    private Long ftsIndexable;
    private Long bonaEventId;
}
