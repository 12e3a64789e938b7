/*
 * Contract for objects that can hand out a SerializerRegistry on request.
 */
package app.core;

public interface SerializersModuleProvider {

        SerializerRegistry getSerializersModule();
}
