/*
 * Callback interface with one method that receives a Venue.
 */
package app.core;

public interface ResultHandler {

    void handle(Venue venue);

}
