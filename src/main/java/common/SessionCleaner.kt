package common

import app.core.CacheService
import app.core.Preferences
import com.garvivan.mwcapp.beans.UserProfile

/**
 * Ends the user's session: drops the stored profile and the three token keys the login wrote, and
 * puts the signed-out state in the store the screens read.
 */
object SessionCleaner {
    @JvmStatic
    fun clear(store: CacheService) {
        UserProfile.reset()
        Preferences.remove("auth_token_user")
        Preferences.remove("refresh_token_user")
        Preferences.remove("auth_token_expires")
        store.update(null as UserProfile?)
    }
}
