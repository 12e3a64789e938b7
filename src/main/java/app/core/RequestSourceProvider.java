/*
 * Supplies a UserListAdapter through getSource.
 */
package app.core;

public interface RequestSourceProvider {
    UserListAdapter getSource();
}
