/*
 * A ChatState with no session: getSession always returns null, and only the active flag varies,
 * shown as Active or New.
 */
package app.core;

public final class EmptyState implements ChatState {
  public final boolean active;

  public EmptyState(boolean active) {
    this.active = active;
  }

  @Override
  public boolean isActive() {
    return this.active;
  }

  @Override
  public Channel2 getSession() {
    return null;
  }

  @Override
  public String toString() {
    return "Empty{" + (isActive() ? "Active" : "New") + '}';
  }
}
