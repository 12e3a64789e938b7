package app.core

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists map entities (venues) by name; a tap hands the entity to onClick (or to the result
 * handler the routing sheet sets for its suggestions).
 */
class MapEntityAdapter(
    private var items: List<Venue> = emptyList(),
    private var onClick: (Venue) -> Unit = {},
) : RecyclerView.Adapter<MapEntityAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setResultHandler(handler: ResultHandler) {
        onClick = { handler.handle(it) }
    }

    fun setItems(list: List<Venue>) {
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
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
