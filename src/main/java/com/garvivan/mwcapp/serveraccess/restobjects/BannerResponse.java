package com.garvivan.mwcapp.serveraccess.restobjects;

/**
 * The event's banner file on the cloud host (banner.json).
 */
public class BannerResponse {
}
