/*
 * Converts between RestProfile and RecommendedRestProfile, which the code treats as a subtype of
 * it. The forward direction builds a new object from the profile's fields plus an isRecommended
 * flag. The reverse directions convert nothing: they only upcast and hand back the same instances,
 * so the flag stays on each object even when it is typed as RestProfile.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities.aux

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile

/**
 * Mapper helpers.
 */
object RecommendedRestProfileMapper {
    /**
     * Returns a new object and leaves restProfile unchanged; collection values such as contacts
     * and skills are passed on as they are, not copied here.
     */
    fun toRecommendedRestProfile(restProfile: RestProfile, isRecommended: Boolean): RecommendedRestProfile {
        // RecommendedRestProfile is Java: its constructor takes RestProfile's values by position.
        return RecommendedRestProfile(
            restProfile.idMobileConnect,
            restProfile.biography,
            restProfile.town,
            restProfile.title,
            restProfile.countyId,
            restProfile.countryId,
            restProfile.companyWebsite,
            restProfile.twitter,
            restProfile.contacts,
            restProfile.skills,
            restProfile.interests,
            restProfile.authorities,
            restProfile.flagAttendances,
            restProfile.detailedContacts,
            restProfile.exhibitorId,
            isRecommended
        ).apply {
            // The constructor takes RestProfile's own fields only: the ones it inherits from
            // RestProfileMinimal (id, names, job title, company, photo...) and blocked are copied here.
            id = restProfile.id
            userId = restProfile.userId
            accountId = restProfile.accountId
            login = restProfile.login
            firstName = restProfile.firstName
            lastName = restProfile.lastName
            lastName2 = restProfile.lastName2
            jobTitle = restProfile.jobTitle
            companyName = restProfile.companyName
            photoUrl = restProfile.photoUrl
            gender = restProfile.gender
            idLinkedIn = restProfile.idLinkedIn
            isNetworkingEnabled = restProfile.isNetworkingEnabled
            blocked = restProfile.blocked
        }
    }

    fun fromRecommendedRestProfile(recommendedRestProfile: RecommendedRestProfile): RestProfile {
        // No copy is made: the caller gets the same instance, so changes made through the result
        // reach the recommended profile.
        return recommendedRestProfile
    }

    fun fromRecommendedRestProfileList(recommendedRestProfileList: ArrayList<RecommendedRestProfile>): ArrayList<RestProfile> {
        // Each element is the same object, only upcast; the list holding them is new.
        return recommendedRestProfileList.map<RecommendedRestProfile, RestProfile> { it } as ArrayList<RestProfile>
    }
}
