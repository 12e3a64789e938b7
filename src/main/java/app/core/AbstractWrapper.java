/*
 * Abstract base for MeasurementService2 whose constructor accepts an Empty argument and ignores
 * it.
 */
package app.core;

public abstract class AbstractWrapper implements MeasurementService2 {
    public AbstractWrapper(Empty empty) {
    }
}
