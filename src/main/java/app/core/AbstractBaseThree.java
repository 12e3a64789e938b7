/*
 * Declares an abstract class with no members of its own, usable only as a superclass.
 */
package app.core;

public abstract class AbstractBaseThree {
}
