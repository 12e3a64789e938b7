/*
 * Single-method interface taking a request, an action and a Continuation and returning an Object.
 */
package app.core;

public interface RequestHandler3 {
   Object handle(HandlerRequest request, RequestAction action, Continuation continuation);
}
