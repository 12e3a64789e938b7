/*
 * Holds two shared v instances: one created directly as a w, and one made by reflectively
 * constructing the class named in loadFullSchema. A failure to find, access or construct that
 * class gives null, so getFullSchema can return null.
 */
package app.core;

import com.google.protobuf.v;
import com.google.protobuf.w;

import java.lang.reflect.Constructor;

public abstract class ProtobufSchemaProvider {

    public static final v fullSchema = loadFullSchema();
    public static final v liteSchema = new w();

    public static v getFullSchema() {
        return fullSchema;
    }

    public static v getLiteSchema() {
        return liteSchema;
    }

    public static v loadFullSchema() {
        try {
            Class<?> clazz = Class.forName( "com.google.protobuf.MapFieldSchemaFull" );
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            return ( v ) constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
