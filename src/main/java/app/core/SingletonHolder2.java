package app.core;

public final class SingletonHolder2 {
  public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
  /**
   * Created once when the class initializes, so getState always returns the same instance.
   */
  public static final DatabaseMigrator2 STATE = new DatabaseMigrator2();

  public final DatabaseMigrator2 getState() {
    return STATE;
  }
}
