/*
 * Executor subtype that declares no members of its own beyond the Executor contract.
 */
package app.core;

import java.util.concurrent.Executor;

public interface BackgroundExecutor extends Executor {
}
