/*
 * A ViewPager whose setCurrentItem override only delegates to the superclass, so it behaves like a
 * plain ViewPager. It can be declared in XML through the attribute-set constructor.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GenericViewPager extends ViewPager {

    public GenericViewPager(Context context) {
        super(context);
    }

    public GenericViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
