/*
 * Stand-in for ViewPagerIndicator (com.viewpagerindicator, served only as an apklib without a
 * jar): a pager adapter that can give each page an icon.
 */
package com.viewpagerindicator;

public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();
}
