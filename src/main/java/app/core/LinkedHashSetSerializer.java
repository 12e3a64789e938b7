/*
 * Collection adapter that builds and reads sets as LinkedHashSet, so insertion order survives.
 * Each Object-typed override casts and forwards to a typed helper. Decoding fills an empty builder
 * element by element and returns that builder as the Set. Encoding first turns any Set into a
 * LinkedHashSet.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public final class LinkedHashSetSerializer extends CollectionAdapter {
   public final SerialDescriptor descriptor;

   public LinkedHashSetSerializer(KSerializer eSerializer) {
      super(eSerializer);
      Intrinsics.checkNotNullParameter(eSerializer, "eSerializer");
      this.descriptor = new LinkedHashSetDescriptor(eSerializer.getDescriptor());
   }

   @Override
   public int getSize(Object set) {
      return this.sizeOf((LinkedHashSet)set);
   }

   @Override
   public void writeNothing(Object set, int index) {
      this.writeNothing((LinkedHashSet)set, index);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }

   @Override
   public Object toBuilder(Object set) {
      return this.toLinkedHashSet((Set)set);
   }

   @Override
   public Object toResult(Object set) {
      return this.toSet((LinkedHashSet)set);
   }

   @Override
   public void insertElement(Object set, int index, Object element) {
      this.addElement((LinkedHashSet)set, index, element);
   }

   @Override
   public LinkedHashSet createBuilder() {
      return new LinkedHashSet();
   }

   public int sizeOf(LinkedHashSet set) {
      Intrinsics.checkNotNullParameter(set, "<this>");
      return set.size();
   }

   public void writeNothing(LinkedHashSet set, int index) {
      Intrinsics.checkNotNullParameter(set, "<this>");
   }

   /**
    * The index is ignored and a duplicate leaves the set unchanged, so decoding [a, b, a] gives
    * size 2 in the order a, b.
    */
   public void addElement(LinkedHashSet set, int i, Object element) {
      Intrinsics.checkNotNullParameter(set, "<this>");
      set.add(element);
   }

   /**
    * An existing LinkedHashSet is reused as is; any other Set, such as a HashSet, is copied into a
    * new LinkedHashSet in its own iteration order.
    */
   public LinkedHashSet toLinkedHashSet(Set set) {
      Intrinsics.checkNotNullParameter(set, "<this>");
      LinkedHashSet result;
      if (set instanceof LinkedHashSet) {
         result = (LinkedHashSet)set;
      } else {
         result = null;
      }

      if (result == null) {
         result = new LinkedHashSet(set);
      }

      return result;
   }

   /**
    * Returns the builder itself, so no copy is made between building and the result.
    */
   public Set toSet(LinkedHashSet set) {
      Intrinsics.checkNotNullParameter(set, "<this>");
      return set;
   }
}
