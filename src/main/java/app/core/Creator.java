/*
 * Single-method factory producing an AppCheckProvider from a supplied AppFactory.
 */
package app.core;

public interface Creator {
    AppCheckProvider create(AppFactory appFactory);
}
