/*
 * Event class with no members; receivers match on its type only.
 */
package net.norlanex.mwc.events;

public class EventStickyClickedSpeakerFavoriteOrNote {

}
