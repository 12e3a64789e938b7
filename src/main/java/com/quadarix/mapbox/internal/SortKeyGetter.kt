package com.quadarix.mapbox.internal

import app.core.rR0

internal object SortKeyGetter : (rR0.c) -> Unit {

    /**
     * Passes the same "sortKey" name as SortKeyGetterTwo, so keep the strings identical.
     */
    override fun invoke(c: rR0.c) { c.k("sortKey") }
}
