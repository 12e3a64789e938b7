/*
 * Collapses a predicate list into one predicate.
 */
package app.core;

import java.util.List;

public abstract class PredicateFactory {

   /**
    * An empty list gives ALWAYS_TRUE, one element is returned itself, and two or more are wrapped
    * in a CompositePredicate.
    */
   public static final ElementPredicate combine(List predicates) {
      if (predicates.isEmpty()) {
         return AlwaysTrue.ALWAYS_TRUE;
      } else {
         return predicates.size() == 1 ? (ElementPredicate) ListUtils3.first(predicates) : new CompositePredicate(predicates);
      }
   }
   
}
