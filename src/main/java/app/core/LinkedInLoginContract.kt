package app.core

/** What the LinkedIn screen asks of its presenter: trade the authorization code for the member's credentials. */
interface LinkedInLoginContract {
    fun fetchAccessToken(linkedinAuthorizationToken: String)
}
