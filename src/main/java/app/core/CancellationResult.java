/*
 * Holds a CancellationException in a single public final field.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class CancellationResult {
  public final CancellationException cancellation;

  public CancellationResult(CancellationException cancellation) {
    this.cancellation = cancellation;
  }
}
