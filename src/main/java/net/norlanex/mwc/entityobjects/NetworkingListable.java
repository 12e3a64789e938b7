/*
 * Contract for items listed by a display name, implemented by DisplayableInterest.
 */
package net.norlanex.mwc.entityobjects;

public interface NetworkingListable {
     String getName();
}
