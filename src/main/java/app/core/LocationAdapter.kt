/*
 * Shows each MapLocation as a one-line platform list row holding its location's name. The list is
 * fixed at construction, and a row click calls onClick with the item bound to that row.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lists the map locations of one spot by name; a tap hands the location to onClick. */
class LocationAdapter(
    private val items: List<MapLocation>,
    private val onClick: (MapLocation) -> Unit,
) : RecyclerView.Adapter<LocationAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.location.name
        /**
         * The listener is set again on every bind, so a recycled row always hands over its current
         * item.
         */
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
