/*
 * Builds an image expression whose image name is the feature's iconId property, read through
 * IconIdGetter.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object IconImageBuilder : (Expression.ImageExpression) -> Unit {
    override fun invoke(value: Expression.ImageExpression) {

        value.addGet(IconIdGetter)
    }
}
