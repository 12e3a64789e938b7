/*
 * Decides whether a function descriptor of a class descriptor passes a filter, through two
 * stateless singletons reached via INSTANCE. One accepts every non-null pair. The other looks only
 * at the function's annotations and ignores the class.
 */
package app.core;

public interface DescriptorFilter
{
    boolean accept(final ClassDescriptor p0, final SimpleFunctionDescriptor p1);

    public static final class AcceptAllFilter implements DescriptorFilter
    {
        public static final AcceptAllFilter INSTANCE;

        static {
            INSTANCE = new AcceptAllFilter();
        }

        @Override
        public boolean accept(final ClassDescriptor classDescriptor, final SimpleFunctionDescriptor functionDescriptor) {
            // Both arguments are checked even though the result is always true, so null input
            // still throws.
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
            return true;
        }
    }

    public static final class NotAnnotatedFilter implements DescriptorFilter
    {
        public static final NotAnnotatedFilter INSTANCE;

        static {
            INSTANCE = new NotAnnotatedFilter();
        }

        @Override
        public boolean accept(final ClassDescriptor classDescriptor, final SimpleFunctionDescriptor functionDescriptor) {
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
            // True only when the function's annotations do not include the one obtained from
            // lQ2.a().
            return !functionDescriptor.getAnnotations().hasAnnotation(lQ2.a());
        }
    }
}
