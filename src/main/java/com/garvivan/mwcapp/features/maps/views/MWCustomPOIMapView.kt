/*
 * A map point-of-interest marker made of an icon button and a title, which loads the icon from a
 * URL and hides the title once an image has loaded. The icon and title come from XML attributes at
 * construction, and the icon falls back to a default from the CameraConfig that Koin resolves.
 * Both can be changed later through the icon and titleText properties. Both are saved to a
 * SavedState parcel and read back when state is restored. A click on either child runs this view's
 * own click handling.
 */
package com.garvivan.mwcapp.features.maps.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.core.CameraConfig
import app.core.ImageLoader
import app.core.StyleableIds
import com.garvivan.mwcapp.R
import org.koin.core.component.KoinComponent

class MWCustomPOIMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), KoinComponent {

    /**
     * Resolved from Koin only on first access, which during init happens only when the XML gives
     * no icon.
     */
    private val customMapConfig: CameraConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CameraConfig>()
    }

    private lateinit var iconButton: ImageButton
    private lateinit var titleView: TextView

    /**
     * A non-null value starts an icon load at once, and null keeps the current image.
     */
    var icon: String? = null
        set(value) {
            field = value
            if (value != null) {
                loadIcon(value)
            }
        }

    /**
     * A non-null value updates the text, and null leaves the old text showing.
     */
    var titleText: String? = null
        set(value) {
            field = value
            if (value != null) {
                titleView.text = value
            }
        }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this layout itself, so view and both lookups
        // refer to this view.
        val view = inflater.inflate(R.layout.item_map_poi, this, true)
        iconButton = view.findViewById(R.id.map_poi_icon)
        titleView = view.findViewById(R.id.map_poi_title)

        view.setOnClickListener(null)

        // Child views forward their clicks to this view.
        iconButton.setOnClickListener { callOnClick() }
        titleView.setOnClickListener { callOnClick() }

        // Index 0 is read as the icon and index 1 as the title. The array is recycled in finally
        // even if a read throws.
        val attributes =
            context.theme.obtainStyledAttributes(attrs, StyleableIds.customPoiMapView, 0, 0)
        try {
            // A missing icon attribute falls back to the configured default.
            icon = attributes.getString(0)
                ?: customMapConfig.defaultPoiIcon()
            titleText = attributes.getString(1)
        } finally {
            attributes.recycle()
        }

        icon?.let { loadIcon(it) }
        // Unlike the setter, this assigns the text even when titleText is null.
        titleView.text = titleText
    }

    /**
     * A blank URL shows the placeholder and keeps the title visible. Otherwise ImageLoader loads
     * into the button with the placeholder for both drawable arguments, and its callback hides the
     * title on success and shows it on error, so the title stands in for a missing image.
     */
    fun loadIcon(iconUrl: String) {
        val placeholder = R.drawable.ic_placeholder_nopic

        when {
            iconUrl.isBlank() -> {
                iconButton.setImageResource(R.drawable.ic_placeholder_nopic)
                titleView.visibility = VISIBLE
            }
            else -> {
                ImageLoader.loadUriWithSize(
                    iconUrl,
                    iconButton,
                    false,
                    placeholder,
                    placeholder,
                    object : ImageLoader.LoadCallback {
                        override fun onSuccess(drawable: Drawable) {
                            titleView.visibility = GONE
                        }

                        override fun onError() {
                            titleView.visibility = VISIBLE
                        }
                    }
                )
            }
        }
    }

    /**
     * The cast has no check, so state must be the SavedState built by onSaveInstanceState.
     * Assigning icon reloads the image before the base state is restored.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as SavedState
        icon = savedState.icon
        titleText = savedState.titleText
        super.onRestoreInstanceState(savedState.superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        return SavedState(parcelable).apply {
            icon = this@MWCustomPOIMapView.icon
            titleText = this@MWCustomPOIMapView.titleText
        }
    }

    class SavedState : View.BaseSavedState {

        var icon: String? = null
        var titleText: String? = null

        /**
         * Reads the fields in the order writeToParcel writes them, after the base state, so
         * changing only one of the two orders swaps icon and title.
         */
        private constructor(source: Parcel) : super(source) {
            icon = source.readString()
            titleText = source.readString()
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(icon)
            out.writeString(titleText)
        }

        private class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }

}
