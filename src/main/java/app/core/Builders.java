/*
 * Builds an Options object: a null block is rejected, then the block configures a new
 * Options.Builder, which is then built.
 */
package app.core;

public abstract class Builders {
  public static final Options build(BuilderBlock initializer) {
    NullChecks.checkParameter(initializer, "initializer");
    Options.Builder builder = new Options.Builder();
    initializer.invoke(builder);
    return builder.build();
  }
}
