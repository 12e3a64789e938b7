/*
 * Provides protobuf's extension schemas. The lite schema is always constructed. The full schema is
 * loaded reflectively once, when the class initializes, and stays null if that class cannot be
 * found or built.
 */
package app.core;

import com.google.protobuf.ExtensionSchema;
import com.google.protobuf.ExtensionSchemaLite;

public abstract class ExtensionSchemaHolder {
   public static final ExtensionSchema fullSchema = loadFullSchema();
   public static final ExtensionSchema liteSchema = new ExtensionSchemaLite();

   public static ExtensionSchema getLiteSchema() {
      return liteSchema;
   }

   public static ExtensionSchema loadFullSchema() {
      ExtensionSchema schema;
      try {
         schema = (ExtensionSchema)Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
      } catch (Exception e) {
         // Any failure, including the class being absent, yields null, so class initialization
         // still succeeds.
         schema = null;
      }

      return schema;
   }

   public static ExtensionSchema requireFullSchema() {
      ExtensionSchema schema = fullSchema;
      if (schema != null) {
         return schema;
      } else {
         // Callers that need the full schema fail here, at use, rather than when the class loads.
         throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
      }
   }
}
