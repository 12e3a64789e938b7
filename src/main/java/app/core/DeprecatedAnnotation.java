/*
 * createDeprecatedArguments builds a one-entry map that pairs the message name with the text
 * "Deprecated in Java". getAllValueArguments reads a map computed lazily by a LazyValue, which is
 * made from the context settings and tied to the single property handle in properties.
 */
package app.core;

import java.util.Map;

public final class DeprecatedAnnotation extends AnnotationDescriptorBase {
    public static final PropertyHandle[] properties = {ReflectionSupport.property1(new PropertyRef(DeprecatedAnnotation.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0))};
    public final LazyValue valueArgumentsCache;

    public DeprecatedAnnotation(JavaAnnotationModel javaAnnotation, LazyJavaContext c) {
        super(c, javaAnnotation, BuiltinNames.FQ_NAMES.deprecated);
        NullChecks.checkParameter(c, "c");
        valueArgumentsCache = c.getSettings().createLazyValue(DeprecatedArgumentsFactory.INSTANCE);
    }

    public static Map getDefaultArguments() {
        return createDeprecatedArguments();
    }

    public static final Map createDeprecatedArguments() {
        return MapCapacity.mapOf(PairFactory2.pairOf(AnnotationNames.INSTANCE.getMessageName(), new StringConstant("Deprecated in Java")));
    }

    @Override
    public Map getAllValueArguments() {
        return (Map) ScopeInvokersKt.invokeBlock(this.valueArgumentsCache, this, properties[0]);
    }
}
