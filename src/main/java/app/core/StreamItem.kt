package app.core

import com.garvivan.mwcapp.domainentities.entities.Session

/** A session of the home carousel with its track's name and its building's icon (details). */
data class StreamItem(val session: Session, val trackName: String?, val details: String?)
