/*
 * Builds an image expression whose image name comes from the feature's model2DImageId property,
 * read through Model2dImageIdGetter.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object Model2dImageBuilder : (Expression.ImageExpression) -> Unit {
    override fun invoke(value: Expression.ImageExpression) {

        value.addGet(Model2dImageIdGetter)
    }
}
