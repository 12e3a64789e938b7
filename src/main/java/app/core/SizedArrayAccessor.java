/*
 * Declares an interface for a sized, tagged collection with index lookup and a method that
 * allocates an array of a given length.
 */
package app.core;

public interface SizedArrayAccessor {
   int size();

   String getTag();

   int indexOf(Object item);

   Object newArray(int length);
}
