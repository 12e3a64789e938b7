/*
 * Holds one Shape2 given at construction and returns it unchanged from getValue.
 */
package app.core;

public class ValueHolder4 {
    public final Shape2 value;

    public ValueHolder4(Shape2 dependency) {
        this.value = dependency;
    }

    public Shape2 getValue() {
        return this.value;
    }
}
