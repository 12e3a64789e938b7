/*
 * Callback interface that receives one ResultPayload through onResult.
 */
package app.core;

public interface ResultListener8 {
    void onResult(
            ResultPayload result
    );
}
