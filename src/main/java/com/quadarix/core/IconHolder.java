package com.quadarix.core;

import android.graphics.Bitmap;

class IconHolder {

    private Bitmap icon       = null;
    private String iconName   = "";
    private final MPAlign align;

    public IconHolder(Bitmap icon, MPAlign align) {
        this.icon = icon;
        this.align = align;
    }

    /**
     * A holder made from a name has no bitmap until getIcon is called. Its alignment is always
     * CENTER.
     */
    public IconHolder(String name) {
        this.iconName   = name;
        this.align      = MPAlign.CENTER;
    }

    public MPAlign getAlign() {
        return align;
    }

    /**
     * The bitmap is looked up once and kept, so later IconCache changes are not seen by this
     * holder.
     */
    public Bitmap getIcon() {
        if(icon == null) {
            icon = IconCache.getInstance().getIconOrDefault(iconName).getIcon();
        }

        return icon;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof IconHolder)) {
            return false;
        }

        IconHolder other = (IconHolder) obj;
        boolean iconEql   = other.getIcon() == this.getIcon();                // Icons are compared by reference
        boolean alignEql  = this.align.equals(other.getAlign());

        return iconEql && alignEql;
    }

    @Override
    public int hashCode() {
        // This calls getIcon, so hashing can trigger the icon lookup, the same as equals.
        return getIcon() != null ? getIcon().hashCode() * align.hashCode() : align.hashCode();
    }
}
