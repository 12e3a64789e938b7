/*
 * Collects function signatures into an insertion-ordered map keyed by a mangled signature string.
 * A ClassBuilder is created for one class name and defines functions. Each definition creates a
 * FunctionBuilder and passes it to the caller's block, where parameters and a return type are
 * added. The definition then builds a pair of the mangled signature and a FunctionSignature and
 * stores it in the shared map. A later definition with the same signature replaces the earlier
 * one.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FunctionsBuilder {
   /**
    * Shared by every ClassBuilder of this builder; LinkedHashMap keeps entries in definition
    * order.
    */
   public final Map functions = new LinkedHashMap();

   /**
    * Static accessor the inner classes use to reach the enclosing builder's map.
    */
   public static final Map functionsOf(FunctionsBuilder builder) {
      return builder.functions;
   }

   public final Map getFunctions() {
      return this.functions;
   }

   /**
    * Inner class: each instance writes into the map of the FunctionsBuilder that created it.
    */
   public final class ClassBuilder {
      public final String className;

      public ClassBuilder(String className) {
         Intrinsics.checkNotNullParameter(className, "className");
         this.className = className;
      }

      // Default-argument bridge: bit 2 of the mask leaves the extra name unset.
      public static void defineFunction$default(FunctionsBuilder.ClassBuilder classBuilder, String name, String extraName, UnaryCallback block, int mask, Object marker) {
         // Any other mask keeps the caller's extraName; the marker argument is not used.
         if((mask & 2) != 0) {
            extraName = null;
         }

         classBuilder.defineFunction(name, extraName, block);
      }

      /**
       * The block runs before build, so everything it adds to the FunctionBuilder ends up in the
       * stored signature; extraName may be null.
       */
      public final void defineFunction(String name, String extraName, UnaryCallback block) {
         Intrinsics.checkNotNullParameter(name, "name");
         Intrinsics.checkNotNullParameter(block, "block");
         Map functions = FunctionsBuilder.functionsOf(FunctionsBuilder.this);
         FunctionBuilder builder = new FunctionBuilder(name, extraName);
         block.invoke(builder);
         ObjectPair pair = builder.build();
         // put replaces any earlier entry that has the same mangled signature.
         functions.put(pair.component1(), pair.component2());
      }

      public final String getClassName() {
         return this.className;
      }

      public final class FunctionBuilder {
         public final String extraName;
         public final String name;
         public final List parameters;
         /**
          * Starts as "V" with a null qualifier map until setReturnType or setReturnTypeFromDesc
          * replaces it.
          */
         public ObjectPair returnType;

         public FunctionBuilder(String functionName, String extraName) {
            Intrinsics.checkNotNullParameter(functionName, "functionName");
            this.name = functionName;
            this.extraName = extraName;
            this.parameters = new ArrayList();
            this.returnType = PairFactory2.pairOf("V", (Object)null);
         }

         /**
          * Makes two passes over the parameters in the same order: one collects type strings for
          * the signature, the other collects qualifier maps. Index i in both lists therefore
          * refers to parameter i.
          */
         public final ObjectPair build() {
            SignatureBuilder signatureBuilder = SignatureBuilder.INSTANCE;
            String className = ClassBuilder.this.getClassName();
            String functionName = this.name;
            Iterable parameters = this.parameters;
            ArrayList parameterTypes = new ArrayList(CollectionUtils2.collectionSizeOrDefault(parameters, 10));
            Iterator iterator = parameters.iterator();

            while(iterator.hasNext()) {
               parameterTypes.add((String)((ObjectPair)iterator.next()).component1());
            }

            // The class name is combined with a method signature built from the name, the
            // parameter types in order and the return type string.
            String signature = signatureBuilder.mangleName(className, signatureBuilder.buildSignature(functionName, (List)parameterTypes, (String)this.returnType.component1()));
            // Null when the return type is still the default or came from setReturnTypeFromDesc.
            QualifierMap returnQualifiers = (QualifierMap)this.returnType.component2();
            parameters = this.parameters;
            // Example: parameters (I, null) and (J, m) give type list [I, J] above and qualifier
            // list [null, m] here.
            ArrayList parameterQualifiers = new ArrayList(CollectionUtils2.collectionSizeOrDefault(parameters, 10));
            iterator = parameters.iterator();

            while(iterator.hasNext()) {
               parameterQualifiers.add((QualifierMap)((ObjectPair)iterator.next()).component2());
            }

            String extraName = this.extraName;
            return PairFactory2.pairOf(signature, new FunctionSignature(returnQualifiers, parameterQualifiers, extraName));
         }

         /**
          * Each call appends one parameter, so the call order is the parameter order.
          */
         public final void addParameter(String type, TypeQualifier... qualifiers) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(qualifiers, "qualifiers");
            List parameters;
            QualifierMap qualifierMap;
            // With no qualifiers, the parameter stores a null map rather than an empty one.
            if(qualifiers.length == 0) {
               qualifierMap = null;
            } else {
               Iterable indexed = ArrayUtilsKt.withIndex(qualifiers);
               int capacity = MathUtils.coerceAtLeast(MapCapacity.mapCapacity(CollectionUtils2.collectionSizeOrDefault(indexed, 10)), 16);
               LinkedHashMap map = new LinkedHashMap(capacity);

               IndexedValue entry;
               // Keys are positions in the qualifiers array; for example, qualifiers (A, B) give
               // {0=A, 1=B}.
               for(Iterator iterator = indexed.iterator(); iterator.hasNext(); map.put(entry.getIndex(), (TypeQualifier) entry.getValue())) {
                  entry = (IndexedValue)iterator.next();
               }

               qualifierMap = new QualifierMap(map);
            }

            parameters = this.parameters;
            parameters.add(PairFactory2.pairOf(type, qualifierMap));
         }

         /**
          * Unlike addParameter, this always builds a QualifierMap, which is empty when no
          * qualifiers are passed.
          */
         public final void setReturnType(String type, TypeQualifier... qualifiers) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(qualifiers, "qualifiers");
            Iterable indexed = ArrayUtilsKt.withIndex(qualifiers);
            int capacity = MathUtils.coerceAtLeast(MapCapacity.mapCapacity(CollectionUtils2.collectionSizeOrDefault(indexed, 10)), 16);
            LinkedHashMap map = new LinkedHashMap(capacity);

            IndexedValue entry;
            for(Iterator iterator = indexed.iterator(); iterator.hasNext(); map.put(entry.getIndex(), (TypeQualifier) entry.getValue())) {
               entry = (IndexedValue)iterator.next();
            }

            this.returnType = PairFactory2.pairOf(type, new QualifierMap(map));
         }

         public final void setReturnTypeFromDesc(PrimitiveKind type) {
            Intrinsics.checkNotNullParameter(type, "type");
            String desc = type.getDesc();
            // Throws if the kind reports a null descriptor.
            Intrinsics.checkNotNullExpressionValue(desc, "getDesc(...)");
            this.returnType = PairFactory2.pairOf(desc, (Object)null);
         }
      }
   }
}
