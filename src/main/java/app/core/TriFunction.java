package app.core;

public interface TriFunction extends FunctionDelegate {
   /**
    * Untyped three-argument call; callers must cast the arguments and result themselves.
    */
   Object invoke(Object first, Object second, Object third);
}
