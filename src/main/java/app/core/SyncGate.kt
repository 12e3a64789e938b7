package app.core

import com.garvivan.mwcapp.synchro.SynchroManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Open while no data sync runs (EntityFlags loads profile recommendations only then). */
object SyncGate : KoinComponent {
    private val synchroManager by inject<SynchroManager>()

    fun isOpen(): Boolean = !synchroManager.getIsSyncronizing()
}
