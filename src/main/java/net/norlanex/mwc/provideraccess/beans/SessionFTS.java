/*
 * Builds a full-text search entity for a session, tagged with SESSION.
 */
package net.norlanex.mwc.provideraccess.beans;

public class SessionFTS extends FtsEntity {

	public SessionFTS(String id, String name) {
		super(id, name, FtsEntity.EntityType.SESSION);
	}
}
