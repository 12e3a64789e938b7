/*
 * Registers a Koin module that wires coroutine dispatchers, an app-wide coroutine scope and
 * several UI and data components. The three named dispatcher singletons feed one AppDispatchers
 * instance, which is exposed under three further interface types. The exception handler takes its
 * rethrow flag from Engine.isDebug() and is then added to the shared scope. Factories create a new
 * object on each request, while singles are built once and shared. getModule() exposes the
 * otherwise private module.
 */
package app.core

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

private val coreModule = module {
    single<CoroutineDispatcher>(named("ui_dispatcher")) {
        Dispatchers.Main.immediate
    }

    single<CoroutineDispatcher>(named("cpu_dispatcher")) {
        Dispatchers.Default
    }

    single<CoroutineDispatcher>(named("io_dispatcher")) {
        Dispatchers.IO
    }

    single {
        AppDispatchers(
            get(named("ui_dispatcher")),
            get(named("cpu_dispatcher")),
            get(named("io_dispatcher"))
        )
    } binds arrayOf(ApplicationContract::class, DispatcherSet::class, Bounds::class)

    // The flag is the debug state, so in debug builds uncaught exceptions escape the handler,
    // while in other builds they are only logged.
    single<CoroutineExceptionHandler> { createLoggingExceptionHandler(get<Engine>().isDebug()) }

    single<CoroutineScope> {
        // SupervisorJob keeps one failing child from cancelling its siblings or the scope, and the
        // added handler receives their uncaught exceptions.
        CoroutineScope(SupervisorJob()) + get<CoroutineExceptionHandler>()
    }

    factory { FrontCoroutinesParams(get(), get()) }

    factory { SavedStateFlowStore(get<SavedStateHandle>()) } bind (SavedStateFlowProvider::class)

    factory { ServiceImpl(get()) } bind (SourceProvider::class)

    factory { PermissionLauncher(get<AppCompatActivity>()) }

    // One shared DialogManager serves everyone who asks for a DialogRequester.
    single { DialogManager() } bind (DialogRequester::class)

    factory { VideoAccessRepository(get(), get()) } bind (PresenterContract::class)
}

fun getModule() = coreModule

// Logs uncaught coroutine exceptions; rethrows them instead when [rethrow] is set.
fun createLoggingExceptionHandler(rethrow: Boolean): CoroutineExceptionHandler = object :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.d("CoroutineExceptionHandler", "CoroutineExceptionHandler captured exception: $exception")
        exception.printStackTrace()
        // When rethrow is set, the exception leaves the handler after logging instead of being
        // swallowed.
        if (rethrow) throw exception
        else Log.e("CoroutineExceptionHandler", null, exception)
    }
}
