/*
 * Empty abstract base class with no members or behavior defined here.
 */
package app.core;

public abstract class AbstractBaseOne2 {}
