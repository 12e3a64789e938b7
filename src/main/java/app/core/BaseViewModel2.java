/*
 * Base ViewModel that hands connect5 handlers to a Behavior, a DefaultBehavior unless one is
 * injected; subclasses must implement onEvent for ViewModelEvent values.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel2  extends ViewModel {

    public final Behavior connector;

    public BaseViewModel2() {
        this(new DefaultBehavior());
    }

    public BaseViewModel2(Behavior connector) {
        this.connector = connector;
    }

    public abstract void onEvent(ViewModelEvent event);

    public void connect5(ConnectHandler connection) {
        Logger6.d(">> BaseViewModel::connect()");
        connector.connect(connection);
    }

}
