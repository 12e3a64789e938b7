package app.core

import com.garvivan.mwcapp.features.eventstream.model.Recommendable

/**
 * A person row (a session's speaker, an attendee): the name, position and company shown, the photo,
 * the role under the session ([type]), and the speaker or profile itself as [id], which a click
 * hands on.
 */
data class PersonItemUi(
    val name: String?,
    val position: String?,
    val id: Recommendable?,
    val imageUrl: String?,
    val company: String?,
    val type: String?,
)
