/*
 * Callback that takes a single CharSequence; with one method it can be written as a lambda.
 */
package app.core;

public interface TextConsumer {
    void accept(CharSequence charSequence);
}
