package app.core;

import java.util.Map;

public interface Binding {

    public abstract FqName getResult();

    public abstract Map getAttributes();

    SourceElement getSource();

    public abstract TypeBase getType();

    abstract class Helpers {
        /**
         * Returns the FqName of the binding's descriptor, or null when there is none or it is an error descriptor.
         */
        public static FqName resolveContainerType(Binding binding) {
            FunctionDescriptor2 descriptor = AnnotationUtils.getDescriptor(binding);
            // A missing descriptor and an error descriptor both end up as null here; getFqName
            // runs only for a non-error descriptor.
            FqName result = descriptor != null ? !DescriptorChecks.isError(descriptor) ? AnnotationUtils.getFqName(descriptor) : null : null;
            if (result != null) {
                return result;
            }
            return null;
        }
    }
}
