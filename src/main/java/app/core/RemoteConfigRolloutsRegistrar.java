/*
 * Wraps a rollouts listener in a gb0 subscriber and attaches it under the name "firebase" to the
 * NX0 reached through the registry, logging either outcome.
 */
package app.core;

import app.core.EK1;
import app.core.NX0;
import app.core.do4;
import app.core.gb0;
import app.core.jq0;

public class RemoteConfigRolloutsRegistrar {
    public final jq0 registry;

    public RemoteConfigRolloutsRegistrar(jq0 registry) {
        this.registry = registry;
    }

    public void register(do4 listener) {
        if (listener == null) {
            EK1.f().k("Didn't successfully register with UserMetadata for rollouts listener");
            return;
        }
        final gb0 subscriber = new gb0(listener);
        // Attachment and its log line happen inside this callback, so they occur whenever registry
        // runs it.
        this.registry.a(ref -> {
            ((NX0) ref.get()).a("firebase", subscriber);
            EK1.f().b("Registering RemoteConfig Rollouts subscriber");
        });
    }
}
