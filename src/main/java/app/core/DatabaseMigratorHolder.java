package app.core;

public final class DatabaseMigratorHolder {
  public static final DatabaseMigratorHolder INSTANCE = new DatabaseMigratorHolder();
  /**
   * Created once when the class initializes, so getState always returns the same instance.
   */
  public static final DatabaseMigrator2 STATE = new DatabaseMigrator2();

  public final DatabaseMigrator2 getState() {
    return STATE;
  }
}
