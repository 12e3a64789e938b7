/*
 * Wraps a java.lang.reflect.Type and takes equality, hash and text from the wrapped type alone.
 * Factory.create picks the subclass for a given Type. findAnnotation does a linear scan of
 * getAnnotations.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Iterator;

public abstract class ReflectType implements CompositeMarker {
   public static final ReflectType.Factory Factory = new ReflectType.Factory((DefaultConstructorMarker)null);

   public abstract Type getJavaType();

   /**
    * Returns the first annotation whose class id matches fqName as a single name, or null if none
    * matches. Annotations with a null class id never match.
    */
   @Override
   public AnnotationDescriptor findAnnotation(FqName fqName) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      Iterable annotations = this.getAnnotations();
      Iterator iterator = annotations.iterator();

      Object annotation;
      Object annotationName;
      do {
         if (!iterator.hasNext()) {
            annotation = null;
            break;
         }

         annotation = iterator.next();
         ClassId classId = ((AnnotationDescriptor)annotation).getClassId();
         annotationName = classId != null ? classId.asSingleFqName() : null;
      } while(!Intrinsics.areEqual(annotationName, fqName));

      return (AnnotationDescriptor)annotation;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      // The subclass is not compared, only the wrapped types.
      if (other instanceof ReflectType && Intrinsics.areEqual(this.getJavaType(), ((ReflectType)other).getJavaType())) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public int hashCode() {
      return this.getJavaType().hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getName());
      builder.append(": ");
      builder.append(this.getJavaType());
      return builder.toString();
   }

   public static final class Factory {
      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      public Factory() {
      }

      /**
       * The checks run in this order: primitive class, then array (either an array Class or a
       * GenericArrayType), then wildcard, and anything else becomes ReflectClass. For example,
       * int.class gives ReflectPrimitive, int[].class gives ReflectArray, and a parameterized type
       * gives ReflectClass.
       */
      public final ReflectType create(Type type) {
         Intrinsics.checkNotNullParameter(type, "type");
         boolean isPrimitive;
         if (type instanceof Class && ((Class)type).isPrimitive()) {
            isPrimitive = true;
         } else {
            isPrimitive = false;
         }

         if (isPrimitive) {
            return new ReflectPrimitive((Class)type);
         } else {
            ReflectType result;
            boolean isArray;
            if (type instanceof Class) {
               isArray = ((Class)type).isArray();
            } else {
               isArray = false;
            }

            if (!(type instanceof GenericArrayType) && !isArray) {
               if (type instanceof WildcardType) {
                  result = new ReflectWildcard((WildcardType)type);
               } else {
                  result = new ReflectClass(type);
               }
            } else {
               result = new ReflectArray(type);
            }

            return result;
         }
      }
   }
}
