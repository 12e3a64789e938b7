/*
 * Wraps a reflective Field as a member. isActive is true only for enum constant fields, and
 * isVisible is always false.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public final class JavaFieldMember extends JavaMemberBase implements MessageItem {
   public final Field field;

   public JavaFieldMember(Field member) {
      super();
      this.field = member;
   }

   @Override
   public boolean isActive() {
      return this.getField().isEnumConstant();
   }

   @Override
   public boolean isVisible() {
      return false;
   }

   @Override
   public Field getField() {
      return this.field;
   }

   /**
    * Builds a new ReflectType from the field's generic type on every call, with no caching, so
    * parameterized types keep their arguments.
    */
   @Override
   public ReflectType getType() {
      ReflectType.Factory factory = ReflectType.FACTORY;
      Type genericType = this.getField().getGenericType();
      return factory.create(genericType);
   }
}
