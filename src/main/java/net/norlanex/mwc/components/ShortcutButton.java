/*
 * Styles a CustomFontButton from a ShortcutDetail: a rounded rectangle in the detail's colour, its
 * icon on the left, its text in gotham_book at 16sp, and the detail's click listener. onMeasure
 * fixes the size at half the available width minus 4dp and 56dp high, so two buttons fit side by
 * side.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import net.norlanex.mwc.R;
import net.norlanex.mwc.provideraccess.beans.ShortcutDetail;
import net.norlanex.mwc.utils.UiUtils;

public class ShortcutButton  extends CustomFontButton {
    final ShortcutDetail detail;

    public ShortcutButton(Context context, ShortcutDetail detail) {
        super(context);
        this.detail = detail;
        initData();
    }



    private void initData() {
        // detail.getColor() and detail.getIcon() are resource ids, resolved here through
        // getResources().
        setBackground(customView(getResources().getColor(detail.getColor())));
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(detail.getIcon(), null), null, null, null);
        setCompoundDrawablePadding(UiUtils.dpToPx(getContext(), 4));
        setText(detail.getText());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setFont("gotham_book.ttf", getContext());
        setTextColor(getResources().getColor(R.color.style3color));
        setAllCaps(false);
        setOnClickListener(detail.getListener());
    }

    /**
     * Builds a fresh rectangle drawable with 2dp rounded corners filled with the given colour int.
     */
    private GradientDrawable customView(int color) {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(UiUtils.dpToPx(getContext(), 2));
        shape.setColor(color);

        return shape;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored. Example: a 720px width spec at 2x density gives 360 − 8 =
        // 352px wide and 112px high.
        this.setMeasuredDimension(parentWidth / 2 - UiUtils.dpToPx(getContext(), 4), UiUtils.dpToPx(getContext(), 56));

    }
}
