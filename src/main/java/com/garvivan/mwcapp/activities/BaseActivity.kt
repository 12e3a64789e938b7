package com.garvivan.mwcapp.activities

/**
 * Base of the screens that state whether they navigate back from their toolbar
 * (hasBackNavigation); everything else is BaseCompatActivity's.
 */
abstract class BaseActivity : BaseCompatActivity() {
    open fun hasBackNavigation(): Boolean = false
}
