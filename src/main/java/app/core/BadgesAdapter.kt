/*
 * Shows a list of attendance badges, some of which may be null, in rows inflated from
 * item_attendance_badge. setItems replaces the whole list, and each row then shows its badge's
 * event name and loads its image URL through ImageLoader.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.AttendanceBadgeEntity

/**
 * The attendance badges of a profile (EventsAttendedView): one item per event attended, its
 * badge image and event name.
 */
class BadgesAdapter : RecyclerView.Adapter<BadgesAdapter.BadgeHolder>() {
    private var items: List<AttendanceBadgeEntity?> = emptyList()

    fun setItems(badges: List<AttendanceBadgeEntity?>) {
        items = badges
        // No diff is made against the old list, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeHolder =
        BadgeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attendance_badge, parent, false))

    override fun onBindViewHolder(holder: BadgeHolder, position: Int) {
        val badge = items[position]
        // A null badge still takes a row. Its name is cleared and its image is loaded with no URL,
        // so a recycled holder keeps nothing from the badge it showed before.
        if (badge == null) {
            holder.name.text = ""
            ImageLoader.load(holder.image, null)
            return
        }
        holder.name.text = badge.eventName
        ImageLoader.load(holder.image, badge.imageUrl)
    }

    override fun getItemCount(): Int = items.size

    class BadgeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.badge_image)
        val name: TextView = view.findViewById(R.id.badge_name)
    }
}
