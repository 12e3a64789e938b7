/*
 * Stand-in for Firebase Crashlytics' Kotlin entry point (Firebase.crashlytics); see FirebaseCrashlytics.
 */
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
