/*
 * Gives a view a dark navy background color, then replaces it with an image loaded by Glide each
 * time a collected EventState carries a headerLook. observeBackground ties collection to a
 * LifecycleOwner's lifecycleScope, while initBackgroundAndCollect accepts any scope. The Glide
 * target writes the loaded drawable, or the error drawable, straight into the view's background.
 */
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

object ViewBackgrounds {

    fun applyBackground(background: View, themeBackgroundInfo: BackgroundInfo) {
        loadBackgroundImage(background, themeBackgroundInfo)
    }

    fun loadBackgroundImage(background: View, themeBackgroundInfo: BackgroundInfo) {
        val target = object : CustomViewTarget<View, Drawable>(background) {

            // Clearing the request leaves the current background in place, so the last image stays
            // visible.
            override fun onResourceCleared(placeholder: Drawable?) {
                // do nothing
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A null errorDrawable removes the view's background entirely, including the dark
                // navy color.
                background.background = errorDrawable
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                background.background = resource
            }
        }

        Glide.with(background.context)
            .asDrawable()
            .load(themeBackgroundInfo.url ?: "")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            // A failed load is tried once more past the disk cache: NetworkingFragment clears that cache on
            // another thread, and a cache write it cuts short fails the load.
            .error(Glide.with(background.context).load(themeBackgroundInfo.url ?: "").diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(target)
    }


    fun initBackgroundAndCollect(background: View, scope: CoroutineScope, eventState: StateFlow<EventState>) {
        background.setBackgroundColor(ContextCompat.getColor(background.context, R.color.dark_navy))
        // Collection runs until the scope is cancelled, because collect on a StateFlow never
        // completes; with lifecycleScope that happens when the owner is destroyed.
        scope.launch {
            eventState.collect(BackgroundStateCollector(background))
        }
    }

    @JvmStatic
    fun observeBackground(background: View, lifecycleOwner: LifecycleOwner, eventState: StateFlow<EventState>) {
        initBackgroundAndCollect(background, lifecycleOwner.lifecycleScope, eventState)
    }
}
