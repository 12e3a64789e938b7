package app.core;

public class DelegatingSupplier implements E41
{
    public final UserCache owner;
    public final E41 delegate;

    public DelegatingSupplier(final UserCache owner, final E41 delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Nothing is cached here; every call goes through UserCache.compute.
     */
    @Override
    public Object invoke() {
        return UserCache.compute(owner, delegate);
    }
}
