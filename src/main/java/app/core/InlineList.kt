package app.core

/**
 * Holds nothing, a single element or an [ArrayList] of elements, so that no list is allocated
 * until a second element is added.
 */
@JvmInline
value class InlineList<E>(private val holder: Any? = null)
{
  /**
   * Returns the list with [element] appended.
   */
  fun add(element: E): InlineList<E> =
    when (holder)
    {
      // Null holder means empty; adding null keeps it empty.
      null            -> InlineList(element)
      is ArrayList<*> -> {
        @Suppress("UNCHECKED_CAST")
        (holder as ArrayList<E>).add(element)
        // The list is mutated in place; copies sharing it see the element too.
        InlineList(holder)
      }
      else            -> {
        // the second element switches the holder to a list
        val list = ArrayList<E>(4)
        @Suppress("UNCHECKED_CAST")
        list.add(holder as E)
        list.add(element)
        InlineList(list)
      }
    }
}
