/*
 * Factory that builds a StateHolder from injected providers. Each `get` call resolves the first
 * four providers afresh and constructs a new StateHolder. The fifth provider is passed through
 * unresolved, so StateHolder can obtain that dependency itself.
 */
package app.core;

import javax.inject.Provider;

public final class ViewModelFactory6 implements PoiFoodMenuListener {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;

    public ViewModelFactory6(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        this.first = provider2;
        this.second = provider22;
        this.third = provider23;
        this.fourth = provider24;
        this.fifth = provider25;
    }

    public static ViewModelFactory6 create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        return new ViewModelFactory6(provider2, provider22, provider23, provider24, provider25);
    }

    /**
     * The third and fourth arguments arrive as Object and are cast to StateDependency and
     * ResourceHolder. A provider of another type fails here with ClassCastException.
     */
    public static StateHolder createState(TimestampProvider timestampProvider, TimestampProvider timestampProvider2, Object obj, Object obj2, Provider provider2) {
        return new StateHolder(timestampProvider, timestampProvider2, (StateDependency) obj, (ResourceHolder) obj2, provider2);
    }

    @Override
    public StateHolder get() {
        return createState((TimestampProvider) this.first.get(), (TimestampProvider) this.second.get(), this.third.get(), this.fourth.get(), this.fifth);
    }
}
