/*
 * Abstract data-binding base for a layout whose ViewPager2 is exposed as a final field. The
 * binding component, root view and int go straight to ViewDataBinding's constructor.
 */
package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding extends ViewDataBinding {
    public final ViewPager2 viewPager;

    public ViewPagerBinding(final Object _bindingComponent, final View _root, final int prev,
            final ViewPager2 viewPager) {
        super(_bindingComponent, _root, prev);
        this.viewPager = viewPager;
    }
}
