/*
 * Shows each Venue as a one-line platform list row with its name, over a list fixed at
 * construction; a row click calls onClick with that venue.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lists map entities (venues) by name; a tap hands the entity to onClick. */
class MapEntityAdapter(
    private val items: List<Venue>,
    private val onClick: (Venue) -> Unit,
) : RecyclerView.Adapter<MapEntityAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        /**
         * The listener is set again on every bind, so a recycled row reports the venue now at its
         * position.
         */
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
