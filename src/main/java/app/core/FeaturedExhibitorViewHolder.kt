/*
 * Fills a two-column grid row with up to four featured exhibitor cards. Each card is inflated
 * fresh and bound to one exhibitor: name, rounded logo, venue line, favourite, recommended and
 * notes pills, and a click that notifies the listener and then opens the exhibitor's screen.
 * Before the cards are built, bind clears the grid and sizes it from the list length. It also
 * reads the screen width in dp, and on narrow screens each logo is shrunk.
 */
package app.core

import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.gridlayout.widget.GridLayout
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.components.CustomMWCTextView
import com.garvivan.mwcapp.domainentities.entities.Exhibitor

class FeaturedExhibitorViewHolder(view: View, private val listParent: ViewGroup, private val navigator: ScreenNavigator,
                                  private val itemListener: ExhibitorAdapter.ExhibitorClickListener) : BaseViewHolder(view) {
    /**
     * The row view passed in must be a GridLayout, or construction fails on this cast.
     */
    private val gridLayout = view as GridLayout

    fun bind(exhibitorList: List<ListType<Exhibitor?>>) {
        val placeholder = R.drawable.ic_placeholder_nopic

        // Views from an earlier bind are removed first, so a reused holder never keeps stale
        // cards.
        gridLayout.removeAllViews()
        var maxIdx: Int
        val countIdx = exhibitorList.size
        // Caps the cards at four: 6 items give maxIdx 3 (indices 0..3), 3 items give 2, and an
        // empty list gives -1, so the loop below does not run.
        maxIdx = if (countIdx > 4) 3 else exhibitorList.size - 1

        //Responsive Grid
        val metrics: DisplayMetrics = itemView.context.resources.displayMetrics
        // Converts pixels to dp, e.g. 1080 px at density 3.0 is 360 dp, which is below 392 and
        // triggers the smaller logo.
        val widthDp: Float = metrics.widthPixels / metrics.density
        gridLayout.columnCount = 2
        // Two rows are needed only when there are more than two cards, e.g. maxIdx 2 (three cards)
        // gives a 2x2 grid with one empty cell.
        gridLayout.rowCount = if (maxIdx > 1) 2 else 1

        for (i in 0..maxIdx) {
            val exhibitorVR = exhibitorList[i]
            // Every entry used here must be an ObjectType with a non-null item; a header-style
            // entry or null item throws.
            val exhibitor = (exhibitorVR as ListType.ObjectType<Exhibitor>).item!!
            val grLayout: View = LayoutInflater.from(itemView.context).inflate(R.layout.item_featured_exhibitor, listParent, false)
            val image_holder = grLayout.findViewById<LinearLayout>(R.id.item_exhibitor_main)
            val image = grLayout.findViewById<ImageView>(R.id.item_exhibitor_image)
            val primaryText = grLayout.findViewById<CustomMWCTextView>(R.id.item_exhibitor_name)
            val locationList = grLayout.findViewById<LinearLayout>(R.id.item_exhibitor_location)
            val location = grLayout.findViewById<CustomMWCTextView>(R.id.item_exhibitor_location_text)
            val recommendedPill = grLayout.findViewById<View>(R.id.exhibitor_recommended)
            val notesPill = grLayout.findViewById<ImageView>(R.id.item_exhibitor_notes)
            val favoritePill = grLayout.findViewById<ImageView>(R.id.item_exhibitor_favorite)

            if (widthDp < 392f) {
                //Change the image size
                val params = image.layoutParams
                params.width = UiHelpers.dpToPx(grLayout.context, 130)
                params.height = UiHelpers.dpToPx(grLayout.context, 130)
                image.layoutParams = params
            }

            primaryText.text = exhibitor.name

            ImageLoader.loadRounded(exhibitor.logoUrl, image, placeholder, placeholder)

            //exhibitor location
            var previousVenue: String? = ""
            // The location row is shown only when there are points of interest and their
            // description is non-empty; otherwise it is hidden.
            if (exhibitor.pointsOfInterest.isNotEmpty()) {
                previousVenue = UiHelpers.describeVenues(exhibitor.pointsOfInterest)
                if (TextUtils.isEmpty(previousVenue)) {
                    locationList.visibility = View.GONE
                } else {
                    locationList.visibility = View.VISIBLE
                    location.text = previousVenue
                }
            } else {
                locationList.visibility = View.GONE
            }

            EntityViews.bindFavoriteButton(favoritePill, exhibitor, false)
            EntityViews.hideIfBookmarkedAsync(recommendedPill, exhibitor)
            EntityViews.showIfBookmarkedAsync(notesPill, exhibitor)

            // The whole card area, not just the logo, is clickable; the listener is told before
            // navigation starts.
            image_holder.setOnClickListener {
                itemListener.onExhibitorClick(exhibitor)
                navigator.navigate(itemView.context, Destination.TimedItem(exhibitor.id))
            }
            // An undefined position lets the grid place cards in order, and weight 1 with FILL
            // splits row and column space equally among cells.
            val gridLayoutParams: GridLayout.LayoutParams = GridLayout.LayoutParams()
            gridLayoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
            gridLayoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
            grLayout.setLayoutParams(gridLayoutParams)
            gridLayout.addView(grLayout)
        }
    }
}
