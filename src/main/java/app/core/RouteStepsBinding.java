/*
 * Abstract data-binding base for the fragment_directions layout, holding its image view, text
 * view, ViewPager2 and TabLayout. Both inflate helpers use ViewDataBinding.inflateInternal, and
 * the three-argument form passes the default binding component. The result is cast to this type.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garvivan.mwcapp.R;

public abstract class RouteStepsBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TabLayout tabLayout;
    public final TextView textView;
    public final ViewPager2 viewPager;

    public RouteStepsBinding(Object obj, View view, int i, ImageView imageView2, TextView textView2, ViewPager2 pager2, TabLayout bar) {
        super(obj, view, i);
        this.imageView = imageView2;
        this.textView = textView2;
        this.viewPager = pager2;
        this.tabLayout = bar;
    }

    public static RouteStepsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RouteStepsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only when fragment_directions generates a RouteStepsBinding subclass;
        // otherwise it throws ClassCastException.
        return (RouteStepsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_directions, root, attachToRoot, component);
    }
}
