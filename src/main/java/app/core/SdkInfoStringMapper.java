/*
 * Singleton function that maps an SdkInfo to its toString form; SdkInfoQueryBuilder uses it to
 * join extension SDK infos into one comma-separated value.
 */
package app.core;

public final class SdkInfoStringMapper extends LambdaBase implements UnaryCallback {
    public static final SdkInfoStringMapper INSTANCE = new SdkInfoStringMapper();

    public SdkInfoStringMapper() {
        super(1);
    }

    public final CharSequence apply(SdkInfo it) {
        Intrinsics.l(it, "it");
        return it.toString();
    }

    @Override
    public Object invoke(Object value) {
        return apply((SdkInfo) value);
    }
}
