/*
 * Abstract filter handling two forms, an inline-class representation and a map representation.
 * matches is left to subclasses, while mapValues rebuilds either form with each stored TypeRef
 * passed through a transform.
 */
package app.core;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public abstract class FilterExpression {
   public FilterExpression() {
   }

   public abstract boolean matches(AnnotationName name);

   /**
    * Returns a new object and leaves this one unchanged; any subclass other than the two handled
    * forms throws NoWhenBranchMatchedException.
    */
   public final FilterExpression mapValues(UnaryCallback transform) {
      Intrinsics.checkNotNullParameter(transform, "transform");
      FilterExpression result;
      if (this instanceof InlineClassRepresentation) {
         result = (FilterExpression)(new InlineClassRepresentation(((InlineClassRepresentation)this).getUnderlyingPropertyName(), (TypeRef)transform.invoke(((InlineClassRepresentation)this).getUnderlyingType())));
      } else {
         if (!(this instanceof MapRepresentation)) {
            throw new NoWhenBranchMatchedException();
         }

         Iterable entries = (Iterable)((MapRepresentation)this).getEntries();
         ArrayList mapped = new ArrayList(CollectionSizes.collectionSizeOrDefault(entries, 10));

         // Keys and entry order are kept; only each entry's second value is transformed.
         for (Object item : entries) {
            ObjectPair entry = (ObjectPair)item;
            AnnotationName key = (AnnotationName)entry.first();
            Object transformed = transform.invoke((TypeRef)entry.second());
            mapped.add(PairFactory2.pairOf(key, transformed));
         }

         result = (FilterExpression)(new MapRepresentation(mapped));
      }

      return result;
   }

   public FilterExpression(DefaultConstructorMarker constructorMarker) {
      this();
   }
}
