/*
 * Stand-in for Firebase App Check's provider factory type (not served by Maven Central).
 */
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
