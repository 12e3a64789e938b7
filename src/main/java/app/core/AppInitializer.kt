package app.core

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Start of the app's own services. initialize runs once in the main process while the application
 * is created: Firebase (messaging) is set up from the app's google-services values, where the build
 * has them. refresh runs once the database is open: the texts of the screens are loaded from it.
 */
object AppInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }

    @JvmStatic
    fun refresh() {
        StringResources.init()
    }
}
