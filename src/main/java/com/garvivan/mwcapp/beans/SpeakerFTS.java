/*
 * Speaker search hit that only sets the entity type to SPEAKER.
 */
package com.garvivan.mwcapp.beans;

public class SpeakerFTS extends FtsEntity {
    public SpeakerFTS(String id, String screenName) {
        super(id, screenName, EntityType.SPEAKER);
    }
}
