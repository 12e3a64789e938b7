/*
 * Shared singleton callback that treats its argument as a TypeDescriptor and maps it through
 * DescriptorMappings.Companion.
 */
package app.core;

public class DescriptorMapper implements UnaryCallback {
    public static final DescriptorMapper INSTANCE = new DescriptorMapper();

    @Override
    public Object invoke(Object o1) {
        return ((DescriptorMappings.Companion) null).map((TypeDescriptor) o1);
    }
}
