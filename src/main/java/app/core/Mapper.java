package app.core;

public class Mapper implements UnaryCallback {
    public static final Mapper INSTANCE = new Mapper();

    @Override
    public Object invoke(Object o) {
        return BindableConverter.convert((Bindable) o);
    }
}
