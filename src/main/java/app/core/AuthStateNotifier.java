/*
 * Runnable bound to a FirebaseAuth and an AuthToken that walks two collections: first the one
 * returned by FirebaseAuth.G, then the one returned by FirebaseAuth.E. When both are empty, run
 * returns normally. A first element in either collection ends run with a throw, and the listener
 * field is never read.
 */
package app.core;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;

public final class AuthStateNotifier implements Runnable {
    public final FirebaseAuth auth;
    public final AuthToken listener;

    public AuthStateNotifier(FirebaseAuth auth, AuthToken listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Iterator iterator = FirebaseAuth.G(this.auth).iterator();
        if (iterator.hasNext()) {
            ObjectUtils.throwIfNotNull(iterator.next());
            throw null;
        }
        Iterator idTokenIterator = FirebaseAuth.E(this.auth).iterator();
        if (idTokenIterator.hasNext()) {
            ObjectUtils.throwIfNotNull(idTokenIterator.next());
            throw null;
        }
    }
}
