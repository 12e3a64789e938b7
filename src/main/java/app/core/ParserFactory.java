/*
 * Creates a new ParserImpl on every get call, pulling a ValueProvider from the injected source
 * each time; the static helpers let callers build either object without an instance.
 */
package app.core;

public final class ParserFactory implements InstanceFactory {
    public final InstanceSource source;

    public ParserFactory(InstanceSource source) {
        this.source = source;
    }

    public static ParserFactory create(InstanceSource instanceSource) {
        return new ParserFactory(instanceSource);
    }

    public static ParserImpl newInstance(ValueProvider valueProvider) {
        return new ParserImpl(valueProvider);
    }

    @Override
    public ParserImpl get() {
        return newInstance((ValueProvider) this.source.get());
    }
}
