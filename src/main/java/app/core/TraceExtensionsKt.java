/*
 * Binds extra types to an existing definition and registers its factory in the module under one
 * key per type, returning the same reference for chaining.
 */
package app.core;

public abstract class TraceExtensionsKt {
    public static final InstanceReference addClassTag(InstanceReference instanceReference, KeyedValue kClass) {
        Intrinsics.checkNotNullParameter(instanceReference, "<this>");
        Intrinsics.checkNotNullParameter(kClass, "clazz");
        BeanDefinition definition = instanceReference.getFactory().getDefinition();
        definition.setBoundTypes(ListUtils3.plusElement(definition.getBoundTypes(), kClass));
        Qualifier2 qualifier = instanceReference.getFactory().getDefinition().getQualifier();
        Qualifier2 scopeQualifier = instanceReference.getFactory().getDefinition().getScopeQualifier();
        String value;
        // The key is the cached type name, a colon, the qualifier value, a colon and the scope
        // qualifier. A null qualifier or value leaves the middle empty, so a type named Foo with
        // no qualifier and scope qualifier S gives Foo::S. A null scope qualifier is written as
        // the text null.
        StringBuilder builder = new StringBuilder().append(NameCache.getCachedName(kClass)).append(':');
        if (qualifier == null || (value = qualifier.getValue()) == null) {
            value = "";
        }
        instanceReference.getModule().register(builder.append(value).append(':').append(scopeQualifier).toString(), instanceReference.getFactory());
        return instanceReference;
    }

    public static final InstanceReference addClassTags(InstanceReference instanceReference, KeyedValue[] kClassArr) {
        Intrinsics.checkNotNullParameter(instanceReference, "<this>");
        Intrinsics.checkNotNullParameter(kClassArr, "classes");
        BeanDefinition definition = instanceReference.getFactory().getDefinition();
        // All types are added to the bound types first, then each one gets its own key
        // registration. An empty array adds and registers nothing.
        definition.setBoundTypes(ListUtils3.plusElements(definition.getBoundTypes(), kClassArr));
        for (KeyedValue kClass : kClassArr) {
            Qualifier2 qualifier = instanceReference.getFactory().getDefinition().getQualifier();
            Qualifier2 scopeQualifier = instanceReference.getFactory().getDefinition().getScopeQualifier();
            String value;
            StringBuilder builder = new StringBuilder().append(NameCache.getCachedName(kClass)).append(':');
            if (qualifier == null || (value = qualifier.getValue()) == null) {
                value = "";
            }
            instanceReference.getModule().register(builder.append(value).append(':').append(scopeQualifier).toString(), instanceReference.getFactory());
        }
        return instanceReference;
    }
}
