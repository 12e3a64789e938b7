/*
 * Declares two member-less marker interfaces, the outer one and its nested Marker, both extending
 * DialogMarker.
 */
package app.core;

public interface ExtendedHandler extends DialogMarker {

   public interface Marker extends DialogMarker {
   }
}
