package app.core

/** What a title bar's exit button shows and does: go back, close, or no button. */
enum class ExitNavigation { Back, Close, None }
