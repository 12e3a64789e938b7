/*
 * Abstract RecyclerView holder that keeps the item view given to its constructor; each subclass
 * fills that view from an item in bind.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("rawtypes")
 public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public BaseViewHolder2(@NonNull View itemView) {
        super(itemView);
    }

     public abstract void bind(Object item);
}
