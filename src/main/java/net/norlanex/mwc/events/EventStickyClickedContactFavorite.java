/*
 * Event class without state; posting an instance is the whole message.
 */
package net.norlanex.mwc.events;

public class EventStickyClickedContactFavorite {

}
