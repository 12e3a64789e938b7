/*
 * A serializable link that holds owner and related ids, an optional Session and SponsorPremium,
 * and seqNo.
 */
package com.garvivan.mwcapp.domainentities.entities

import java.io.Serializable

class RelSessionSponsorPremium : Serializable {

    var ownerId: Long = 0

    var relatedId: Long = 0

    var session: Session? = null

    var sponsorPremium: SponsorPremium? = null

    var seqNo: Long = 0
}
