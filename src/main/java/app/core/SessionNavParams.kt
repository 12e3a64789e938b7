package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What SessionDetailActivity is opened with (extra "sessionDetailNavParamsKey"): the session's id. */
@Parcelize
data class SessionNavParams(val sessionId: Long) : Parcelable
