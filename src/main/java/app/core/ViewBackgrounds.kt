package app.core

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garvivan.mwcapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.core.Kf0
import app.core.kf4
import app.core.od4

object ViewBackgrounds {

    fun applyBackground(background: View, themeBackgroundInfo: BackgroundInfo) {
        loadBackgroundImage(background, themeBackgroundInfo)
    }

    fun loadBackgroundImage(background: View, themeBackgroundInfo: BackgroundInfo) {
        val target = object : Kf0<View, Drawable>(background) {

            override fun j(placeholder: Drawable?) {
                // do nothing
            }

            override fun l(placeholder: Drawable?) {
                background.background = placeholder
            }

            override fun c(resource: Drawable, transition: kf4<in Drawable>?) {
                background.background = resource
            }
        }

        com.bumptech.glide.a.u(background.context)
            .k()
            .O0(themeBackgroundInfo.url ?: "")
            .p0(od4.b)
            .F0(target)
    }


    fun initBackgroundAndCollect(background: View, scope: CoroutineScope, eventState: StateFlow<EventState>) {
        // Set before collecting so the view has a colour until a headerLook image arrives; a later
        // image result replaces it.
        background.setBackgroundColor(ContextCompat.getColor(background.context, R.color.dark_navy))
        // StateFlow collection never completes on its own, so this runs until the scope is
        // cancelled; with lifecycleScope, that is when the owner is destroyed.
        scope.launch {
            eventState.collect(BackgroundStateCollector(background))
        }
    }

    fun observeBackground(background: View, lifecycleOwner: LifecycleOwner, eventState: StateFlow<EventState>) {
        initBackgroundAndCollect(background, lifecycleOwner.lifecycleScope, eventState)
    }
}
