/*
 * An immutable data class in which only id is required and every other field defaults to null. Its
 * equality, hashing and copy use all seven properties.
 */
package com.garvivan.mwcapp.domainentities.entities

data class SponsorPremium constructor(val id: Long,
                                      val exhibitorId: Long? = null,
                                      val name: String? = null,
                                      val description: String? = null,
                                      val premiumType: String? = null,
                                      val image: String? = null,
                                      val bonaEventId: Long? = null)
