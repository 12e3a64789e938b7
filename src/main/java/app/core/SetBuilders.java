/*
 * Helpers that create JI3 instances typed as plain Set and finish them with build. build accepts
 * only a set made by one of the JI3 factories, because it casts to JI3 and returns the result of
 * its b(). treeSetOf returns ug.O1's result cast to TreeSet.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import app.core.JI3;
import app.core.pp1;
import app.core.ug;

public class SetBuilders {
   public static Set build(Set builder) {
      pp1.l(builder, "builder");
      return ((JI3)builder).b();
   }

   public static Set newBuilder() {
      return new JI3();
   }

   public static Set newBuilderWithCapacity(int capacity) {
      return new JI3(capacity);
   }

   public static Set singletonSet(Object element) {
      Set set = Collections.singleton(element);
      // The pp1.k call is passed the singleton set together with a label naming its source call.
      pp1.k(set, "singleton(...)");
      return set;
   }

   public static TreeSet treeSetOf(Object... elements) {
      pp1.l(elements, "elements");
      return (TreeSet)ug.O1(elements, new TreeSet());
   }
}
