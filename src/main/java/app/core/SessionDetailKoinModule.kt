/*
 * Koin definitions for the session detail. The view model is built from two positional parameters.
 * Each tab part is a factory that takes the parent SessionDetailViewModel as its parameter and
 * copies its scope, session id, session and permission requester from it. Every definition other
 * than the view model is a factory, so each resolution builds a fresh instance.
 */
package app.core

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * What the session detail screen resolves: its view model (from the screen's SessionNavParams and
 * share URL), the view model's parts (each built from the view model, whose scope, session and
 * callbacks it shares); its permission launcher and requests are coreModule's. It joins
 * sessionsModule (includes).
 */
val sessionDetailModule = module {
    // Parameters are destructured by position, so callers pass the nav params first and the share
    // URL second.
    viewModel { (navParams: SessionNavParams, shareUrl: String) ->
        SessionDetailViewModel(get(), navParams, shareUrl, get(), get())
    }
    factory { ExhibitorMarksSource() }
    factory<SessionNotesSource> { SessionNotesRepository() }
    factory<QuotesSource> { SessionQuotesRepository() }
    factory { (parent: SessionDetailViewModel) ->
        val exhibitorMarks = get<ExhibitorMarksSource>()
        SessionDetailAboutViewModel(
            get(),
            parent.scope,
            parent.sessionId,
            parent.session,
            parent.permissionRequester,
            ContextWrapper2(androidContext()),
            exhibitorMarks,
            exhibitorMarks,
            get(),
            get(),
            parent,
            get(),
        )
    }
    // Each callback is a lambda over the parent that calls into it only when the access part
    // invokes it. Both link-opening slots go to openUrl.
    factory { (parent: SessionDetailViewModel) ->
        SessionDetailAccessViewModel(
            get(),
            parent.scope,
            parent.sessionId,
            parent.session,
            parent,
            parent.permissionRequester,
            get(),
            get(),
            get(),
            SessionDetailAccessParams(
                { parent.showLogin() },
                { url: String -> parent.openUrl(url) },
                { loading: Boolean -> parent.showLoading(loading) },
                { stream: StreamState -> parent.playVideo(stream) },
                { parent.showVirtualAccessError() },
                { url: String -> parent.openUrl(url) },
            ),
        )
    }
    factory { VideoStreamFactory() }
    factory { (parent: SessionDetailViewModel) ->
        SessionDetailSpeakersViewModel(get(), parent.scope, parent.sessionId, parent)
    }
    factory<SessionFavoritesSource> { SessionFavoritesRepository() }
    factory { (parent: SessionDetailViewModel) ->
        SessionDetailInterestsViewModel(
            get(),
            parent.scope,
            parent.sessionId,
            parent.session,
            get(),
            get(),
            parent,
            get(),
        )
    }
}
