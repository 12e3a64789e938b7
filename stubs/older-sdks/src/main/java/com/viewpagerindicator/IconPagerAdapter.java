package com.viewpagerindicator;

/**
 * Stand-in for ViewPagerIndicator's IconPagerAdapter (the library is served only as an apklib):
 * an adapter whose pages have icons.
 */
public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
