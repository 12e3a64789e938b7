/*
 * Empty event class; receivers tell it apart from others by type alone.
 */
package net.norlanex.mwc.events;

public class EventStickyAddedCBAEventNote {

}
