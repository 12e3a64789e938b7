/*
 * Turns a Call2 into another object and reports the response type it produces. Its Factory builds
 * a converter for a given type, annotations and Retrofit instance.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface ResponseConverter3 {
   Type getResponseType();

   Object convert(Call2 call);

   public abstract static class Factory {
      /**
       * Both static helpers only delegate to TypeUtils2, for use by subclasses.
       */
      public static Class getRawClass(Type type) {
         return TypeUtils2.getRawType(type);
      }

      public static Type getParameterUpperBound(int index, ParameterizedType type) {
         return TypeUtils2.getUpperBound(index, type);
      }

      public abstract ResponseConverter3 create(Type type, Annotation[] annotations, Retrofit retrofit);
   }
}
