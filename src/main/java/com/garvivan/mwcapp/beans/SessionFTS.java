/*
 * Session search hit that only sets the entity type to SESSION.
 */
package com.garvivan.mwcapp.beans;

public class SessionFTS extends FtsEntity {
    public SessionFTS(String id, String screenName) {
        super(id, screenName, EntityType.SESSION);
    }
}
