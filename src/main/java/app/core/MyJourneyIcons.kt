package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.garvivan.mwcapp.R

/**
 * The Kotlin form of MyJourneyIcons.java, the compiled journey screens' back icon: a composable, and it calls Icon by
 * its Kotlin-mangled name (Icon_ww6aTOc), which Java can't.
 */
object MyJourneyIcons {
    @Composable
    fun BackIconComposable() {
        // The tint is resolved from resources through LocalContext on every composition, so it
        // follows the current theme's color resource.
        Icon(
            imageVector = Icons.Outlined.ArrowBackIos,
            contentDescription = "go back",
            tint = Color(ContextCompat.getColor(LocalContext.current, R.color.green_teal))
        )
    }
}
