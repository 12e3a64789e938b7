/*
 * Adds lookup of a ListItem by position to the ListenerRegistry contract.
 */
package app.core;

public interface ItemProvider extends ListenerRegistry
{
    ListItem getItemAt(final int index);
}
