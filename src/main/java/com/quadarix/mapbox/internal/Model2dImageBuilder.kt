package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * The image is chosen per feature from its model2DImageId property.
 */
internal object Model2dImageBuilder : (Expression.ImageBuilder) -> Unit {
    override fun invoke(value: Expression.ImageBuilder) {

        value.get(Model2dImageIdGetter)
    }
}
