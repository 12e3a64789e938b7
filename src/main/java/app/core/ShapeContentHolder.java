/*
 * A controller that uses a ShapeData as its adapter, starting with one created by the service
 * locator. setContents forwards data to the current shape. setShape swaps in a new shape and
 * attaches it through the parent class.
 */
package app.core;

import java.util.List;

public class ShapeContentHolder extends PagerViewController {

  public ShapeData shape = ServiceLocator2.getInstance().createShapeData();

  @Override
  public ShapeData createAdapter() {
    return shape;
  }

  public void setContents(List data, MemberRole role) {
    shape.setContents(data, role);
  }

  /**
   * The field is replaced before attaching, so createAdapter returns the new shape from then on.
   */
  public void setShape(ShapeData shape) {
    this.shape = shape;
    super.attachAdapter(shape);
  }
}
