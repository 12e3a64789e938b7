/*
 * Exposes one InitialTablesMigrator, created when the class loads. getState returns that same
 * object on every call, from any holder.
 */
package app.core;

public final class DatabaseMigratorHolder {
  public static final DatabaseMigratorHolder INSTANCE = new DatabaseMigratorHolder();
  public static final InitialTablesMigrator STATE = new InitialTablesMigrator();

  public final InitialTablesMigrator getState() {
    return STATE;
  }
}
