/*
 * Empty abstract base for RecyclerView adapters, with no members of its own.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
}
