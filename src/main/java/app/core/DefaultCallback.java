/*
 * One shared INSTANCE marker of TypedContainer.UserDataKeyType; the class declares nothing else.
 */
package app.core;

public final class DefaultCallback implements TypedContainer.UserDataKeyType {

    public static final DefaultCallback INSTANCE = new DefaultCallback();

}
