/*
 * Function0 adapter that calls SessionState3.Provider.provide on the stored provider each time it
 * is invoked.
 */
package app.core;

public class ProviderInvoker5 implements Function0 {
    public final SessionState3.Provider provider;

    public ProviderInvoker5(SessionState3.Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        return SessionState3.Provider.provide(provider);
    }
}
