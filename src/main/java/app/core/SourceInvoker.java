package app.core;

public class SourceInvoker implements Function0 {
    public final SourceProvider source;

    public SourceInvoker(SourceProvider source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return SourceProvider.provide(this.source);
    }
}
