/*
 * Holds two enums: a signed or not-signed state, and a phase before, during or after an event.
 */
package net.norlanex.mwc.enums;

public class States {
	public enum StateSigned{
		SIGNED, NOT_SIGNED
	}
	
	public enum StateEvent{
		PRE_EVENT, EVENT, POST_EVENT
	}
}
