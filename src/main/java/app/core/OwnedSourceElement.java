/*
 * Source element that exposes the model element owning it.
 */
package app.core;

public interface OwnedSourceElement extends ElementSource {
    ModelElement getOwner();
}
