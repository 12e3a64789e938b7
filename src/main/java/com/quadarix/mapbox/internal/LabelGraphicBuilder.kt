package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * The label graphic is chosen per feature from its labelGraphicId property.
 */
internal object LabelGraphicBuilder : (Expression.ImageBuilder) -> Unit {
    override fun invoke(value: Expression.ImageBuilder) {

        value.get(LabelGraphicIdGetter)
    }
}
