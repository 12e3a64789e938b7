/*
 * Empty interface. Types that implement it gain no methods.
 */
package app.core;

public interface MarkerContract {
}
