package com.quadarix.mapbox.internal

import app.core.rR0

internal object SortKeyGetterTwo : (rR0.c) -> Unit {

    /**
     * Duplicates SortKeyGetter, so keep the "sortKey" strings identical.
     */
    override fun invoke(c: rR0.c) { c.k("sortKey") }
}
