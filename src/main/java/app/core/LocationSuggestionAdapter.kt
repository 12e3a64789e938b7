package app.core

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The routing sheet's suggestions: map locations by name; a tap hands the location, as a map
 * entity, to the result handler (which fills the focused from/to field).
 */
class LocationSuggestionAdapter : RecyclerView.Adapter<LocationSuggestionAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<VenuePlace> = emptyList()
    private var resultHandler: ResultHandler? = null

    fun setResultHandler(handler: ResultHandler) {
        resultHandler = handler
    }

    fun setItems(list: List<VenuePlace>) {
        items = list
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items = emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        holder.text.setOnClickListener { resultHandler?.handle(MapEntities.createMapEntity(item)) }
    }

    override fun getItemCount(): Int = items.size
}
