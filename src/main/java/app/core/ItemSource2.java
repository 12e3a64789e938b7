/*
 * Supplies graph neighbors to GraphWalker by casting each node to FunctionDescriptor2 and passing
 * it with the stored source to MapOwner.neighborsOf.
 */
package app.core;

public class ItemSource2 implements GraphWalker.Neighbors {
   public final MapOwner source;
   public ItemSource2(MapOwner source) {
      this.source = source;
   }

   @Override
   public Iterable getNeighbors(Object node) {
      return MapOwner.neighborsOf(source, (FunctionDescriptor2) node);
   }
}
