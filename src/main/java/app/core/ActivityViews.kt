package app.core

import android.app.Activity
import android.view.View

/** The view that holds an activity's layout (its content frame). */
fun Activity.getRootView(): View = findViewById(android.R.id.content)
