/*
 * Describes a component that has a source handle and a type, reports readiness, and returns a
 * SourceWithType for a given TypeSpec.
 */
package app.core;

public interface SourceWithType extends BaseComponent {
    SourceWithType withType(TypeSpec type);


    boolean isReady();

    SourceHandle getSource();

    TypeBase getType();
}
