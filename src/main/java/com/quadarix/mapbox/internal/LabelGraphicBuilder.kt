/*
 * Builds an image expression whose image name comes from the feature's labelGraphicId property,
 * read through LabelGraphicIdGetter.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelGraphicBuilder : (Expression.ImageExpression) -> Unit {
    override fun invoke(value: Expression.ImageExpression) {

        value.addGet(LabelGraphicIdGetter)
    }
}
