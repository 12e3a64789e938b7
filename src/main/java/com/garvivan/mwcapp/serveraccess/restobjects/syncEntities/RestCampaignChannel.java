package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

/**
 * The channel of a campaign in its sync entry.
 */
public class RestCampaignChannel implements Serializable {
}
