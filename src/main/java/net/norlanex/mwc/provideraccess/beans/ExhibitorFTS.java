/*
 * Exhibitor search entry: passes id, name, logo URL and feature flag to FtsEntity, with the type
 * fixed as EXHIBITOR.
 */
package net.norlanex.mwc.provideraccess.beans;

/**
 * Basic Exhibitor Entry for FTS Search
 */
public class ExhibitorFTS extends FtsEntity {
    public ExhibitorFTS(String id, String exhibitorName, String exhibitorLogoUrl, boolean isFeature) {
        super(id, exhibitorName, EntityType.EXHIBITOR, exhibitorLogoUrl, isFeature);
    }
}
