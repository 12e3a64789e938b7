/*
 * Converts slash-separated internal class names into ClassId values or dotted binary names, and
 * loads a class by such a name through a given ClassLoader, wrapping the loaded Class with
 * KClassFactory.
 */
package app.core;

public abstract class ClassLoaderKt {

public static final KeyedValue findClass(ClassLoader loader, String name) {
   // A null from the lookup yields null rather than an exception.
   Class loaded = ClassForName.tryLoadClass(loader, toClassId(name), 0, 2, (Object)null);
   return loaded != null ? KClassFactory.create(loaded) : null;
}

public static final ClassId toClassId(String name) {
   // A leading '.' marks a local class
   boolean isLocal = StringReplacer.startsWith(name, ".", false, 2, null);
   if (isLocal) {
      name = name.substring(1);

   }
   // Example: "a/b/C" gives package "a.b" and class "C"; with no '/', the whole name is the class.
   FqName packageFqName = new FqName(StringReplacer.replace(StringUtils.substringBeforeLast(name, '/', "", 0, null), '/', '.', false, 4, null));
   FqName classFqName = new FqName(StringUtils.substringAfterLast(name, '/', name));
   return new ClassId(packageFqName, classFqName, isLocal);
}

public static final String toBinaryName(String internalName) {
   if (StringReplacer.startsWith(internalName, ".", false, 2, null)) {
      String message = "Local class is not supported: " + internalName;
      throw new IllegalArgumentException(message.toString());
   }

   return StringReplacer.replace(internalName, '/', '.', false, 4, null);
}

}
