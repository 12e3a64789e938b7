package app.core;

/**
 * A request to the middleware's user service (MiddlewareUserApi.sendRequest), sent as the JSON body.
 */
public class MiddlewareRequest {
}
