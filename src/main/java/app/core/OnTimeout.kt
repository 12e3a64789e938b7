/*
 * Provides a select clause that fires after a delay. selectClause wraps register, which the select
 * machinery calls when the clause is registered. Registration schedules a timer through the
 * context's delay.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.SelectClause0
import kotlinx.coroutines.selects.SelectClause0Impl
import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.selects.SelectInstance

class OnTimeout internal constructor(private val timeMillis: Long) {

    @Suppress("UNCHECKED_CAST")
    val selectClause: SelectClause0
        get() = SelectClause0Impl(
            this,
            OnTimeout::register as (clauseObject: Any, select: SelectInstance<*>, param: Any?) -> Unit
        )

    @Suppress("UNUSED_PARAMETER")
    private fun register(select: SelectInstance<*>, ignoredParam: Any?) {
        // A non-positive timeout selects this clause right away
        if (timeMillis <= 0L) {
            select.selectInRegistrationPhase(Unit)
            return
        }
        val action = Runnable {
            // trySelect only wins if no other clause has already been selected.
            select.trySelect(this, Unit)
        }
        select as SelectImplementation<*>
        val context = select.context
        // Disposing on completion cancels the pending timer once any clause wins, so the action
        // does not linger.
        select.disposeOnCompletion(context.delay.invokeOnTimeout(timeMillis, action, context))
    }
}
