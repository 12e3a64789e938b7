/*
 * Abstracts creating package view descriptors from a module, a fully qualified name and a storage
 * manager. The default implementation is stateless and builds a PackageViewDescriptorImpl. The
 * companion exposes a FactoryKey named after the interface.
 */
package app.core;

public interface PackageViewDescriptorFactory {
    public static final Companion companion = Companion.instance;

    public static final class DefaultPackageViewDescriptorFactory implements PackageViewDescriptorFactory {
        /**
         * One shared object; it keeps no state, so every caller can use it.
         */
        public static final DefaultPackageViewDescriptorFactory instance = new DefaultPackageViewDescriptorFactory();

        @Override // app.core.PackageViewDescriptorFactory
        public PackageViewDescriptor createDescriptor(ModuleDescriptor moduleDescriptor, FqName fqName, StorageManager storageManager) {
            Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            Intrinsics.checkNotNullParameter(storageManager, "storageManager");
            return new PackageViewDescriptorImpl(moduleDescriptor, fqName, storageManager);
        }
    }

    PackageViewDescriptor createDescriptor(ModuleDescriptor moduleDescriptor, FqName fqName, StorageManager storageManager);

    public static final class Companion {
        public static final Companion instance = new Companion();
        /**
         * Created once, with the interface's name as its key string.
         */
        public static final FactoryKey factoryName = new FactoryKey("PackageViewDescriptorFactory");

        public final FactoryKey getFactoryName() {
            return factoryName;
        }
    }
}
