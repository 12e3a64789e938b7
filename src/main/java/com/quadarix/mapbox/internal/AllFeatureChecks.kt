package com.quadarix.mapbox.internal

import app.core.Expression

// Feature with collision that has a marker or a floating label.
internal object AllFeatureChecks : (Expression.ExpressionCall) -> Unit {
   /**
    * Two flag checks go through g, then the marker-or-floating group goes through f.
    */
   override fun invoke(call:Expression.ExpressionCall) {
      call.addEquals(IsFeatureEqualsTrue)
      call.addEquals(HasCollisionEqualsTrue)
      call.addAny(MarkerOrFloatingLabelAny)
   }
}
