package app.core;

/**
 * Tag and integer encoding of an annotated field.
 */
public @interface ProtoFieldAnnotation {
  Encoding intEncoding() default Encoding.DEFAULT;

  /**
   * tag has no default, so every use of the annotation must supply it.
   */
  int tag();

  enum Encoding {
    DEFAULT,

    SIGNED,

    FIXED;

    Encoding() {
    }
  }
}
