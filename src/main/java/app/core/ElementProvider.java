/*
 * Something that has a name and supplies a ProvidedItem on request.
 */
package app.core;

public interface ElementProvider extends HasName {

   ProvidedItem getItem();
}
