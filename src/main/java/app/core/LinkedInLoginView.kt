package app.core

/** The LinkedIn screen as its presenter sees it: the member's credentials, or the failure. */
interface LinkedInLoginView {
    fun showResult(resource: Resource<*>)
}
