/*
 * Asks a visitable for its class finder by accepting the shared classFinderTag key, and falls back
 * to DefaultClassFinder.INSTANCE when accept returns null.
 */
package app.core;

public abstract class ClassFinders {
   public static final ClassFinderKey classFinderTag = new ClassFinderKey("StdlibClassFinder");

   public static final ClassFinder findClassFinder(Visitable visitable) {
      ClassFinder finder = (ClassFinder)visitable.accept(classFinderTag);
      return finder == null ? DefaultClassFinder.INSTANCE : finder;
   }
}
