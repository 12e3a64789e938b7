/*
 * Singleton function object that casts its argument to PackageFragment and returns
 * FragmentPackageProvider.fragmentToFqName of it.
 */
package app.core;

public class ChannelInfoMapper implements UnaryCallback {

    public static final ChannelInfoMapper INSTANCE = new ChannelInfoMapper();

    @Override
    public Object invoke(Object p1) {
        return FragmentPackageProvider.fragmentToFqName((PackageFragment) p1);
    }
}
