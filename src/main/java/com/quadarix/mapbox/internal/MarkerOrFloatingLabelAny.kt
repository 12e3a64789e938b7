package com.quadarix.mapbox.internal

import app.core.Expression

// Matches features that have a marker or a floating label.
internal object MarkerOrFloatingLabelAny : (Expression.ExpressionCall) -> Unit {
   /**
    * The alternatives are listed in order: HasMarkerEqualsTrue, then LabelTypeFloatingEquals.
    */
   override fun invoke(call:Expression.ExpressionCall) {
      call.addEquals(HasMarkerEqualsTrue)
      call.addEquals(LabelTypeFloatingEquals)
   }
}
