/*
 * Read-only description of a class: its kind flags (data, sealed, abstract, value, fun, external)
 * plus its constructors, fields, members, nested classes, supertypes, sealed subclasses and
 * companion object. The collections are raw, so callers cast the elements they read.
 */
package app.core;

import java.util.Collection;

public interface ClassMetadata extends TypeBoundsMarker, MetadataOwner, MetadataMarker {
   Collection getSealedSubclasses();

   boolean isValue();

   InlineRepresentation getInlineClassRepresentation();

   Collection getConstructors();

   QualifiedName getCompanionObjectDescriptor();

   Collection getFields();

   Collection getNestedClasses();

   ClassMetadata getCompanionObject();

   Collection getDeclaredMembers();

   boolean isData();

   boolean isSealed();

   boolean isAbstract();

   boolean isFun();

   boolean isExternal();

   Collection getSupertypes();
}
