/*
 * Builds a full-text search entity for a speaker, tagged with SPEAKER.
 */
package net.norlanex.mwc.provideraccess.beans;

public class SpeakerFTS extends FtsEntity {
	public SpeakerFTS(String id, String screenName) {
		super(id, screenName, FtsEntity.EntityType.SPEAKER);
	}
}
