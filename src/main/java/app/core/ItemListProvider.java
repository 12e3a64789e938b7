/*
 * Declares one lookup returning a raw List of items for a ClassId.
 */
package app.core;

import java.util.List;

public interface ItemListProvider {

    List provide(ClassId itemType);

}
