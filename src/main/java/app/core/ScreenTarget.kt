package app.core

/** The screens the My Event cards open; analyticsValue names the card in the click event. */
enum class ScreenTarget(val analyticsValue: String) {
    AGENDA("agenda"),
    SPEAKERS("speakers"),
    FOOD("food"),
    TRANSPORT("transport"),
    MY_JOURNEY("my_journey"),
    MY_CALENDAR("my_calendar"),
    MY_FAVOURITES("my_favourites"),
}
