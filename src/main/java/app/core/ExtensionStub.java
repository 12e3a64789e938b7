/*
 * Subclass of DefaultComponent that adds no members of its own.
 */
package app.core;

public class ExtensionStub extends DefaultComponent {
}
