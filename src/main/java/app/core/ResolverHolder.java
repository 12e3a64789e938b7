/*
 * Class resolver that forwards resolveClass to a DescriptorResolver; setResolver must be called
 * first.
 */
package app.core;

public final class ResolverHolder implements ClassResolver {

    public DescriptorResolver resolver;

    @Override
    public FunctionDescriptor2 resolveClass(ClassMetadata javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        return getResolver().resolveClass(javaClass);
    }

    /**
     * Throws the uninitialized-property exception when no resolver has been set, so the null
     * return is never reached.
     */
    public final DescriptorResolver getResolver() {
        DescriptorResolver descriptorResolver = this.resolver;
        if (descriptorResolver != null) {
            return descriptorResolver;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resolver");
        return null;
    }

    public final void setResolver(DescriptorResolver descriptorResolver) {
        Intrinsics.checkNotNullParameter(descriptorResolver, "<set-?>");
        this.resolver = descriptorResolver;
    }
}
