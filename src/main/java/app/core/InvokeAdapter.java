/*
 * Singleton invokable that returns the result of ConfigItem.INSTANCE.create() on each call.
 */
package app.core;

public class InvokeAdapter  implements Invokable {
    public static final InvokeAdapter INSTANCE = new InvokeAdapter();

    @Override
    public Object invoke() {
        return ConfigItem.INSTANCE.create();
    }
}
