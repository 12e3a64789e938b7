/*
 * Callback contract with two batch methods, one given the added list and one given the deleted
 * list.
 */
package app.core;

import java.util.List;

public interface ListUpdateListener
{
    void insertAll(List added);

    void deleteByOwnerIds(List deleted);
}
