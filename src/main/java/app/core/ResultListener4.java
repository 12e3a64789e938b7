/*
 * Callback interface that receives a result holder together with an untyped payload.
 */
package app.core;

public interface ResultListener4 {
   void onResult(ResultHolder result, Object payload);
}
