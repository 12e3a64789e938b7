/*
 * Singleton callback that casts its argument to String and returns SignatureBuilder.build for it.
 */
package app.core;

public class StringConverter implements UnaryCallback {

    public static final StringConverter INSTANCE = new StringConverter();

    @Override
    public Object invoke(Object obj) {
        return SignatureBuilder.build((String) obj);
    }
}
