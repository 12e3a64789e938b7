/*
 * RecyclerView adapter that shows CarouselItem entries, each in a ParamsView styled with one fixed
 * theme and capped at a maximum width. submitList takes the current items, diffs them against the
 * new list with DiffUtil, replaces the backing list and then dispatches the computed changes, so
 * the RecyclerView updates only the rows that differ. Each holder stretches its view to the full
 * maximum width when an item has a flex size of -1 and otherwise wraps content. Clicks on bound
 * views go to the optional itemClickListener, which can be set or cleared at any time.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ThemedParamsAdapter extends RecyclerView.Adapter<ThemedParamsAdapter.ParamsViewHolder> {

    /**
     * Backing list whose order defines adapter positions; within this adapter only submitList
     * changes it.
     */
    public final List<CarouselItem> items;
    public final ThemeMode theme;
    /**
     * Upper bound passed to every ParamsView, also used as the full width for flex-fill items.
     */
    public final int maxWidth;

    /**
     * May be null, in which case clicks are dropped.
     */
    public ViewBinder2 itemClickListener;

    public ThemedParamsAdapter(ThemeMode theme, int maxWidth) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.theme = theme;
        this.maxWidth = maxWidth;
        this.items = new ArrayList();
    }

    public final void submitList(List<CarouselItem> newParams) {
        Intrinsics.checkNotNullParameter(newParams, "newParams");

        // The diff needs the previous contents, so they are taken through ListUtils3.toList before
        // items is cleared below.
        List<CarouselItem> oldParams = ListUtils3.toList(items);
        // calculateDiff runs synchronously on the calling thread and, in this overload, also
        // detects moved items.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ParamsDiffCallback(oldParams, newParams));
        Intrinsics.checkNotNullExpressionValue(diff, "calculateDiff(\n         …ams, newParams)\n        )");

        // The backing list is replaced before dispatchUpdatesTo, so getItemCount and
        // onBindViewHolder already reflect the new data when the notify calls arrive.
        items.clear();
        items.addAll(newParams);
        diff.dispatchUpdatesTo(this);
    }

    public final ViewBinder2 getItemClickListener() {
        return itemClickListener;
    }

    public final void setItemClickListener(ViewBinder2 listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ParamsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // The mask value 2 tells the holder constructor to create its own ParamsView from the
        // parent's context, so every holder gets a fresh view and viewType is ignored.
        return new ParamsViewHolder(context, null, 2, null);
    }

    @Override
    public void onBindViewHolder(ParamsViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position indexes straight into items, which matches what the RecyclerView was last told
        // by dispatchUpdatesTo.
        holder.bind(items.get(position));
    }

    /**
     * Equality decides both identity and contents, so an item whose value changed counts as a
     * removal plus an insertion rather than an in-place update.
     */
    public static final class ParamsDiffCallback extends DiffUtil.Callback {

        public final List<CarouselItem> oldParams;
        public final List<CarouselItem> newParams;

        public ParamsDiffCallback(List<CarouselItem> oldParams, List<CarouselItem> newParams) {
            Intrinsics.checkNotNullParameter(oldParams, "oldParams");
            Intrinsics.checkNotNullParameter(newParams, "newParams");
            this.oldParams = oldParams;
            this.newParams = newParams;
        }

        @Override
        public int getOldListSize() {
            return oldParams.size();
        }

        @Override
        public int getNewListSize() {
            return newParams.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return Intrinsics.areEqual(oldParams.get(oldItemPosition), newParams.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Intrinsics.areEqual(oldParams.get(oldItemPosition), newParams.get(newItemPosition));
        }
    }

    /**
     * Inner class, so each holder reads maxWidth and theme from its adapter.
     */
    public final class ParamsViewHolder extends RecyclerView.ViewHolder {

        public final ParamsView contentView;

        public ParamsViewHolder(Context context, ParamsView contentView) {
            super(contentView);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(contentView, "contentView");
            this.contentView = contentView;
        }

        public void bind(CarouselItem params) {
            Intrinsics.checkNotNullParameter(params, "params");
            // Holders are recycled between items, so width and layout are set again on every bind.
            contentView.setMaxWidth(maxWidth);

            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT: an item with a Flex size of -1 gets
            // maxWidth, and any other item wraps its content.
            int width = isFlexFill(params) ? maxWidth : -2;
            // The existing params object is edited and set back, which makes the view lay out
            // again with the new width.
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            lp.width = width;
            contentView.setLayoutParams(lp);
            // The 8 in the mask marks the argument passed as null so bindParams$default uses its
            // default; clicks are routed through dispatchItemClick.
            ParamsView.bindParams$default(contentView, params, theme, (view, viewParams) -> dispatchItemClick(ThemedParamsAdapter.this, view, viewParams), null, 8, null);
        }

        /**
         * Returns true at the first view param whose unit is Flex and whose value is -1; an empty
         * list gives false.
         */
        public final boolean isFlexFill(CarouselItem f) {
            List<ViewParams> s = f.getSpec().getViewParams();
            for (ViewParams vp : s) {
                if (vp.getSize().getUnit() == SizeUnit.Flex) {
                    if (vp.getSize().getValue() == -1) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * If the mask has bit 2 set, paramsView is treated as omitted and a new ParamsView is
         * built from the context; otherwise the given view is used.
         */
        public ParamsViewHolder(Context context, ParamsView paramsView, int i, DefaultConstructorMarker ts) {
            this(context, (i & 2) != 0 ?
                    new ParamsView(context, null, 0, false, 6, null)
                    : paramsView
            );
        }

        /**
         * The listener is read at click time rather than at bind time, so one set after binding
         * still receives clicks, and a null listener drops the click.
         */
        public static final void dispatchItemClick(ThemedParamsAdapter adapter, View view, ViewParams viewParams) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(viewParams, "viewParams");
            ViewBinder2 listener = adapter.getItemClickListener();
            if (listener != null) {
                listener.bind(view, viewParams);
            }
        }
    }
}
