package app.core

import com.garvivan.mwcapp.beans.UserProfile
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's profile as a screen part (the home tab) reads it: the shared profile state, and a
 * refresh that takes it again from the stored profile.
 */
class ServiceBundle(private val app: AppControllers) {
    fun profileState(): StateFlow<UserProfileState> = app.commonState.userProfile

    fun refresh() {
        app.commonState.update(UserProfile.getInstance())
    }
}
