package app.core

/** Told when the map picks another leg of the route shown (the steps pager follows it). */
fun interface PageListener {
    fun scrollToPage(position: Int)
}
