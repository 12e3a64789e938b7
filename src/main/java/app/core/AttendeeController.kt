package app.core

import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse
import kotlinx.coroutines.launch

class AttendeeController(
	appControllers: AppControllers,
	private val attendeeDataSource: FreshDataCache<AttendeeResponse>,
) :
	BaseViewModel3(appControllers, appControllers.appScope) {

	/**
	 * Recomputed from current state on each read; nothing is cached.
	 */
	val isAttendeeAccessible: Boolean get() =
		app.commonState.profileState().value.networkingEnabled &&
			app.commonState.profileState().value.authorities.hasAccess()

	val hasVerifiedAccess: Boolean get() =
		app.commonState.sessionDetail().value.meetingBookingEnabled &&
			app.commonState.profileState().value.loggedIn

	val isProfileComplete: Boolean get() =
		app.commonState.profileState().value.loggedIn

	fun refreshProfile() {
		loadAttendeeFromServer()
	}

	/**
	 * Only a Success result updates UserProfile; any other result is dropped without retry or
	 * report.
	 */
	private fun loadAttendeeFromServer() {
		scope.launch {
			val result = attendeeDataSource.fetchAttendee()
			if (result is Success) {
				UserProfile.updateFromServer(result.value)
			}
		}
	}
}
