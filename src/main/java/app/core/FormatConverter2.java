/*
 * Converter whose intermediate form only wraps a FormatValue. toIntermediate stores the value in a
 * fresh IntermediateValue and fromIntermediate reads it back, so a round trip returns the same
 * object. convertToIntermediate and convertFromIntermediate cast their untyped arguments and
 * delegate to the typed methods; an argument of another type throws ClassCastException.
 * Companion.build creates a FormatBuilder, lets a caller block add structures, then builds the
 * ActualFormat the converter holds.
 */
package app.core;

public final class FormatConverter2 extends ConverterBase {
   public static final app.core.FormatConverter2.Companion Companion = new app.core.FormatConverter2.Companion((DefaultConstructorMarker)null);
   public final ActualFormat actualFormat;

   public FormatConverter2(ActualFormat actualFormat) {
      super((DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(actualFormat, "actualFormat");
      this.actualFormat = actualFormat;
   }

   public IntermediateValue toIntermediate(FormatValue value) {
      Intrinsics.checkNotNullParameter(value, "value");
      // Only the value is set on the new intermediate; its other properties keep their constructor
      // defaults.
      IntermediateValue output = new IntermediateValue(null, null, null, null, 15, null);

      output.setValue(value);
      return output;
   }

   public FormatValue fromIntermediate(IntermediateValue intermediate) {
      Intrinsics.checkNotNullParameter(intermediate, "intermediate");
      return intermediate.getValue();
   }

   @Override
   public IntermediateValue getDefaultIntermediate() {
      // The default comes from ParserPresets and does not depend on this converter's actualFormat.
      return ParserPresets.getDefaultOptions();
   }

   @Override
   public ActualFormat getActualFormat() {
      return this.actualFormat;
   }

   @Override
   public FormatIntermediate convertToIntermediate(Object value) {
      return toIntermediate((FormatValue) value);
   }

   @Override
   public Object convertFromIntermediate(FormatIntermediate intermediate) {
      return fromIntermediate((IntermediateValue) intermediate);
   }

   /**
    * Collects structures for a format. addStructure forwards each one to the wrapped
    * FormatStructureBuilder, and newBuilder starts over with an empty, independent builder.
    */
   public static final class FormatBuilder implements ConverterBuilder, StructureWriter {
      public final FormatStructureBuilder actualBuilder;

      public FormatBuilder(FormatStructureBuilder actualBuilder) {
         Intrinsics.checkNotNullParameter(actualBuilder, "actualBuilder");
         this.actualBuilder = actualBuilder;
      }

      @Override
      public FormatStructureBuilder getBuilder() {
         return this.actualBuilder;
      }

      @Override
      public void addStructure(StructureNode structure) {
         Intrinsics.checkNotNullParameter(structure, "structure");
         this.getBuilder().addFormat(structure);
      }

      @Override
      public FormatConverter2.FormatBuilder newBuilder() {
         return new FormatConverter2.FormatBuilder(new FormatStructureBuilder());
      }
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * The block runs before builder.build() is called, so every structure it adds is part of the
       * resulting format.
       */
      public final FormatConverter2 build(UnaryCallback block) {
         Intrinsics.checkNotNullParameter(block, "block");
         ConverterBuilder builder = new FormatBuilder(new FormatStructureBuilder());

         block.invoke(builder);
         return new FormatConverter2(builder.build());
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
