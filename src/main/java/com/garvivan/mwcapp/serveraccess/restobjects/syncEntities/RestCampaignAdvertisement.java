package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

/**
 * A campaign advertisement as the static sync files carry it (SyncEntityType), one field per column of its table.
 */
public class RestCampaignAdvertisement {
    private long id;
    private String image;
    private String bckColor;
    private String link;
    private String name;
}
