/*
 * Wraps a paged recycler list: createView builds the PagerRecyclerView and attaches the subclass's
 * adapter, after which item updates go to that adapter and page events flow back out. The
 * adapter's listener slot is filled with dispatchPage, which forwards to whatever pageListener is
 * set at that moment, so listeners can be set before or after createView. The item and pager
 * methods do nothing until createView has run.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

import java.util.List;

public abstract class BasePagedView
{

    public final Lock2 lock = new Lock2();
    public PagerRecyclerView recyclerView;

    public RA2 pageListener;
    public SA2 dataCallback;

    /**
     * updateItems calls this three times and relies on getting one shared instance whose data
     * matches the attached view.
     */
    abstract public Tw3 getAdapter();

    public View getView() {
        return this.recyclerView;
    }

    public void setItems(final List list) {
        if (this.recyclerView == null) {
            return;
        }
        this.getAdapter().h(list);
    }

    public void updateItems(final List list) {
        if (this.recyclerView == null) {
            return;
        }
        this.getAdapter().g(list);
        // Notifies a change over rows 0 to getItemCount(), counted after g(list); for example, 12
        // items afterwards marks rows 0 to 11.
        this.getAdapter().notifyItemRangeChanged(0, this.getAdapter().getItemCount());
    }

    public void dispatchCurrentItems() {
        if (this.recyclerView != null) {
            // Reads the adapter's current list through b() and hands it to dataCallback; with no
            // callback set the list is read and dropped.
            final List items = this.getAdapter().b();
            final SA2 dataCallback = this.dataCallback;
            if (dataCallback != null) {
                dataCallback.a(items);
            }
        }
    }

    /**
     * Creates the view with style attribute n43.g as the third constructor argument and a
     * LinearLayoutManager, which gives a vertical single-column list, then passes a threshold of 5
     * to the pager view.
     */
    public View createView(final Context context, final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        (this.recyclerView = new PagerRecyclerView(context, null, n43.g)).setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setThreshold(5);
        // Must follow the field assignment: setAdapter checks getView(), which returns
        // recyclerView, and skips attaching while it is still null.
        this.setAdapter(this.getAdapter());
        return this.recyclerView;
    }

    public void dispatchPage(final List list, final boolean flag) {
        // Copied to a local so the null check and the call see the same listener.
        final RA2 pageListener = this.pageListener;
        if (pageListener != null) {
            pageListener.a((List)list, flag);
        }
    }

    public void setAdapter(final Tw3 adapter) {
        // Installs dispatchPage only when the adapter has no listener yet, so a listener already
        // set on the adapter is kept.
        if (adapter.a() == null) {
            adapter.i(this::dispatchPage);
        }
        // Before createView, getView() is null, so only the listener is set and the adapter is not
        // attached.
        if (!(this.getView() instanceof PagerRecyclerView)) {
            return;
        }
        ((PagerRecyclerView)this.getView()).setAdapter(adapter);
    }

    public void setPageListener(final RA2 pageListener) {
        this.pageListener = pageListener;
    }

    public void setDataCallback(final SA2 dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setPager(final mA2 pager) {
        final PagerRecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setPager(pager);
        }
    }

    public static class Lock2
    {

    }
}
