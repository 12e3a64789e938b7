/*
 * Contract for adding services, listing them, connecting with a request and setting a connection
 * listener.
 */
package app.core;

import java.util.List;

public interface ServiceRegistry
{
    boolean addService(RegisteredService service);

    void connect(ConnectionRequest request);

    List getServiceList();

    void setConnectionListener(SessionState4 listener);
}
