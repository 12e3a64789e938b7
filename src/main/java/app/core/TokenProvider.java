/*
 * Declares two Task-returning methods: getId, and getToken, which takes a refresh flag.
 */
package app.core;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
   Task getId();

   Task getToken(boolean refresh);
}
