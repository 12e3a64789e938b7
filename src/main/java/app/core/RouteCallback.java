/*
 * Callback that receives the outcome of a route calculation as a route and an error value.
 */
package app.core;

import com.quadarix.core.MPRoute;

public interface RouteCallback {
    void onRouteCalculated(MPRoute route, RouteError error);
}
