package com.garvivan.mwcapp.serveraccess.restobjects.entities.aux

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile

/**
 * Mapper helpers.
 */
object RecommendedRestProfileMapper {
    /**
     * Builds a new object field by field; isRecommended is taken from the argument, not from
     * restProfile.
     */
    fun toRecommendedRestProfile(restProfile: RestProfile, isRecommended: Boolean): RecommendedRestProfile {
        return RecommendedRestProfile(
            idMobileConnect = restProfile.idMobileConnect,
            biography = restProfile.biography,
            town = restProfile.town,
            title = restProfile.title,
            countyId = restProfile.countyId,
            countryId = restProfile.countryId,
            companyWebsite = restProfile.companyWebsite,
            twitter = restProfile.twitter,
            contacts = restProfile.contacts,
            skills = restProfile.skills,
            interests = restProfile.interests,
            authorities = restProfile.authorities,
            flagAttendances = restProfile.flagAttendances,
            detailedContacts = restProfile.detailedContacts,
            exhibitorId = restProfile.exhibitorId,
            isRecommended = isRecommended
        )
    }

    /**
     * No copy is made: the same instance is returned typed as its supertype, so it still holds
     * isRecommended at runtime.
     */
    fun fromRecommendedRestProfile(recommendedRestProfile: RecommendedRestProfile): RestProfile {
        return recommendedRestProfile
    }

    fun fromRecommendedRestProfileList(recommendedRestProfileList: ArrayList<RecommendedRestProfile>): ArrayList<RestProfile> {
        // The elements are the same instances as in the input list.
        return recommendedRestProfileList.map<RecommendedRestProfile, RestProfile> { it } as ArrayList<RestProfile>
    }
}
