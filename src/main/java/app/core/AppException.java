/*
 * Final subclass of Throwable that declares no fields, constructors or methods.
 */
package app.core;

public final class AppException extends Throwable {
}
