/*
 * Describes a reflected function through its parameters, return type, container and suspend flag.
 */
package app.core;

import java.util.List;

public interface ReflectedFunction extends ChannelMessageSource, ReflectedElement {

   List getParameters();

   CompositeMarker getReturnType();

   HasName getContainer();

   boolean isSuspend();
}
