/*
 * Exposes three access flags that are recomputed from app.commonState on every read, so they
 * always reflect the current profile and event settings. It also starts a background fetch of the
 * attendee record, launched in the app scope, whose successful result is copied into UserProfile.
 */
package app.core

import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse
import kotlinx.coroutines.launch

class AttendeeController(
	appControllers: AppControllers,
	private val attendeeDataSource: FreshDataCache<AttendeeResponse>,
) :
	ScopedViewModel(appControllers, appControllers.appScope) {

	val isAttendeeAccessible: Boolean get() =
		app.commonState.userProfile.value.isNetworkingEnabled &&
			app.commonState.userProfile.value.authorities.isGranted()

	@get:JvmName("hasVerifiedAccess")
	val hasVerifiedAccess: Boolean get() =
		app.commonState.eventConnectionParams.value.isMeetingBookingEnabled &&
			app.commonState.userProfile.value.isLoggedIn

	val isProfileComplete: Boolean get() =
		app.commonState.userProfile.value.isLoggedIn

	fun refreshProfile() {
		loadAttendeeFromServer()
	}

	private fun loadAttendeeFromServer() {
		scope.launch {
			val result = attendeeDataSource.fetchAttendee()
			// Any non-Success result leaves the profile as it was.
			if (result is Success<AttendeeResponse>) {
				UserProfile.updateFromServer(result.value)
			}
		}
	}
}
