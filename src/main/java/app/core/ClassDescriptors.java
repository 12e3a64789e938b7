/*
 * Builds descriptor strings from reflection objects. A class goes straight to
 * TypeDescriptors.descriptorOf. A method becomes its name, then its parenthesized parameter
 * descriptors, then its return-type descriptor, with nothing between them. The Text variants only
 * forward to these two.
 */
package app.core;

import java.lang.reflect.Method;

public abstract class ClassDescriptors {
   public static final CharSequence classDescriptor(Class<?> type) {
      Intrinsics.checkNotNull(type);
      return TypeDescriptors.descriptorOf(type);
   }

   public static final String methodDescriptor(Method method) {
      String name = method.getName();
      Class[] parameterTypes = method.getParameterTypes();
      Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
      // Each parameter type is mapped by ParameterDescriptorMapper and joined with no separator
      // between "(" and ")", so a method without parameters yields "()".
      String parameters = ArrayUtilsKt.joinToStringDefault(parameterTypes, "", "(", ")", 0, (CharSequence)null, ParameterDescriptorMapper.INSTANCE, 24, (Object)null);
      Class returnType = method.getReturnType();
      Intrinsics.checkNotNullExpressionValue(returnType, "getReturnType(...)");
      StringBuilder builder = new StringBuilder();
      builder.append(name);
      builder.append(parameters);
      builder.append(TypeDescriptors.descriptorOf(returnType));
      return builder.toString();
   }

   public static CharSequence classDescriptorText(Class type) {
      return classDescriptor(type);
   }

   public static final String methodDescriptorText(Method method) {
      return methodDescriptor(method);
   }
}
