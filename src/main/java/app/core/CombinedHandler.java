/*
 * Interface that joins EventListener5 and Content into one type without adding members.
 */
package app.core;

public interface CombinedHandler extends EventListener5, Content {

}
