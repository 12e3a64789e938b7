/*
 * Checks whether a logged-in user has finished mandatory onboarding and, if not, sends them to the
 * mandatory demographics screen. Selected interests are mapped to parent ids through the database.
 * All four configured parent interests, a job title and a company name are required. Any exception
 * during the check is printed and swallowed, and then no navigation happens.
 */
package app.core

import android.content.Context
import android.util.Log
import com.garvivan.mwcapp.beans.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ProfileCompletionChecker {

    fun checkAndNavigate(connectionParams: AppConfig, navigator: ScreenNavigator, context: Context) {
        try {
            val pointDao = MainDatabaseHolder.instance.getDatabase().interestParentRepository()
            val userProfileResource = UserProfile.getInstance()
            val selectedInterests = UserProfile.getInstance().interests.map { i -> i.relatedId }
            // map previously selected child points to their parents
            val pointParentIds = pointDao.getParentIds(selectedInterests)

            Log.d("asdd", "check navigation")

            val mandatoryParentIds = hashSetOf(
                    connectionParams.interestParentCma,
                    connectionParams.interestParentJfu,
                    connectionParams.interestParentAor,
                    connectionParams.interestParentAoi)

            // Example: parents {CMA, JFU, AOR} against the four required parents fails, so the
            // user is redirected even with profile info filled in.
            val appMandatoryInterestPreferencesCompleted = pointParentIds.containsAll(mandatoryParentIds)
            val appMandatoryProfileInfoCompleted = !userProfileResource.jobTitle.isNullOrEmpty() && !userProfileResource.companyName.isNullOrEmpty()

            // check navigation state
            if (UserProfile.isLoggedIn() && (!appMandatoryInterestPreferencesCompleted || !appMandatoryProfileInfoCompleted)) {
                // Navigation fires on Main after 300 ms in a new scope with no lifecycle, after
                // this method has already returned.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(300L)
                    navigator.navigate(context, Destination.MandatoryDemographics.INSTANCE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
