package app.core;

/**
 * Builds a fresh StateHolder from five providers on every get().
 */
public final class ViewModelFactory6 implements PoiFoodMenuListener {
    public final Provider2 first;
    public final Provider2 second;
    public final Provider2 third;
    public final Provider2 fourth;
    public final Provider2 fifth;

    public ViewModelFactory6(Provider2 provider2, Provider2 provider22, Provider2 provider23, Provider2 provider24, Provider2 provider25) {
        this.first = provider2;
        this.second = provider22;
        this.third = provider23;
        this.fourth = provider24;
        this.fifth = provider25;
    }

    public static ViewModelFactory6 create(Provider2 provider2, Provider2 provider22, Provider2 provider23, Provider2 provider24, Provider2 provider25) {
        return new ViewModelFactory6(provider2, provider22, provider23, provider24, provider25);
    }

    public static StateHolder createState(TimestampProvider timestampProvider, TimestampProvider timestampProvider2, Object obj, Object obj2, Provider2 provider2) {
        return new StateHolder(timestampProvider, timestampProvider2, (StateDependency) obj, (ResourceHolder) obj2, provider2);
    }

    @Override
    public StateHolder get() {
        // The first four providers are resolved again on each call. The fifth is passed unresolved
        // for StateHolder to use. A third or fourth value of the wrong type fails with
        // ClassCastException.
        return createState((TimestampProvider) this.first.get(), (TimestampProvider) this.second.get(), this.third.get(), this.fourth.get(), this.fifth);
    }
}
