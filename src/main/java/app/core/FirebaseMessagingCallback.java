/*
 * MessagingEvents.Listener that holds a FirebaseMessaging instance and declares no listener
 * methods of its own.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingCallback implements MessagingEvents.Listener {
    public final FirebaseMessaging messaging;

    public FirebaseMessagingCallback(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

}
