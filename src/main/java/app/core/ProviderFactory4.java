/*
 * Builds a Provider4 from an AdapterConfig through its create method.
 */
package app.core;

public interface ProviderFactory4 {
    Provider4 create(AdapterConfig params);
}
