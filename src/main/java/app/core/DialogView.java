/*
 * Builds a themed dialog as a LinearLayout: the constructor inflates DialogBinding, adds its root,
 * and styles the title, message, input field and three buttons from DialogView attributes, falling
 * back to default resources when an attribute is absent. Setter methods then fill each section and
 * make it visible; many return early on null or zero input and leave the section as it was. Typed
 * text reaches callers through inputCallback, which bindInputField stores and the positive
 * button's click handler reads before calling the caller's listener. The normal and pressed
 * backgrounds are read once and swapped in by showNormalBackground and showPressedBackground.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DialogView extends LinearLayout {

    /**
     * Created once in the constructor; every setter works on the views it holds.
     */
    public final DialogBinding binding;
    /**
     * Read from the theme at construction but not applied then; only showNormalBackground and
     * showPressedBackground use these two ids.
     */
    public final int normalBackgroundRes;
    public final int pressedBackgroundRes;
    /**
     * Set by bindInputField, possibly to null, and read on each positive click rather than when
     * the button is set.
     */
    public StringCallback inputCallback;

    /**
     * Creates a dialog view backed by [DialogBinding].
     */
    public DialogView(final Context context) {
        // Mask 2 has bit 2 set, so the four-argument constructor substitutes null for the
        // attributes.
        this(context, null, 2, null);
    }

    // Bit 2 of the mask marks the attributes as omitted.
    public DialogView(final Context context, final AttributeSet attrs, final int mask, final DefaultConstructorMarker marker) {
        // With mask 0 attrs passes through unchanged; with mask 2 or 3 it becomes null.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public DialogView(final Context context, final AttributeSet attrs) {
        // The null check on context can only come after super, because Java requires the
        // superclass call first.
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // Any throwable, including reflection exceptions from the cursor branch, is rethrown as is
        // through sneakyThrow, so the constructor declares no checked exceptions.
        try {
            // Passing 0 and 0 means no default style attribute or resource, so only attrs and the
            // theme supply values.
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, Styleables.DialogView, 0, 0);
            Intrinsics.checkNotNullExpressionValue(array, "context.theme.obtainStyl\u2026yleable.DialogView, 0, 0)");

            try {
                // Inflated with no parent and not attached, then added to this view explicitly
                // below.
                DialogBinding inflated = DialogBinding.inflate(LayoutInflater.from(context), null, false);
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), null, false)");
                this.binding = inflated;

                // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
                addView(this.binding.getRoot(), -1, -2);

                // Each getResourceId returns the given default when the attribute is missing, so
                // the view works with null attrs.
                int background = array.getResourceId(Styleables.DialogView_rootBackground, Drawables.dialogBackground);
                this.normalBackgroundRes = array.getResourceId(Styleables.DialogView_normalBackground, Drawables.dialogNormalBackground);
                this.pressedBackgroundRes = array.getResourceId(Styleables.DialogView_pressedBackground, Drawables.dialogPressedBackground);

                int titleStyle = array.getResourceId(Styleables.DialogView_titleTextAppearance, Styles.dialogTitleText);
                int messageStyle = array.getResourceId(Styleables.DialogView_messageTextAppearance, Styles.dialogMessageText);
                int inputStyle = array.getResourceId(Styleables.DialogView_inputTextAppearance, Styles.dialogInputText);
                // Color lists have no default and may be null; a null lineTint still goes to
                // DrawableUtils.tint, while null hint and button colors skip their setters.
                ColorStateList lineTint = array.getColorStateList(Styleables.DialogView_inputLineColor);

                int cursor = array.getResourceId(Styleables.DialogView_inputCursor, Drawables.inputCursor);
                ColorStateList hintColor = array.getColorStateList(Styleables.DialogView_inputHintColor);

                int positiveStyle = array.getResourceId(Styleables.DialogView_positiveTextAppearance, Styles.dialogButtonText);
                ColorStateList positiveColor = array.getColorStateList(Styleables.DialogView_positiveTextColor);
                int positiveBackground = array.getResourceId(Styleables.DialogView_positiveBackground, Drawables.dialogButtonBackground);

                int negativeStyle = array.getResourceId(Styleables.DialogView_negativeTextAppearance, Styles.dialogButtonText);
                ColorStateList negativeColor = array.getColorStateList(Styleables.DialogView_negativeTextColor);
                int negativeBackground = array.getResourceId(Styleables.DialogView_negativeBackground, Drawables.dialogButtonBackground);

                int neutralStyle = array.getResourceId(Styleables.DialogView_neutralTextAppearance, Styles.dialogButtonText);
                ColorStateList neutralColor = array.getColorStateList(Styleables.DialogView_neutralTextColor);
                int neutralBackground = array.getResourceId(Styleables.DialogView_neutralBackground, Drawables.dialogButtonBackground);

                DialogBinding bindingLocal = binding;
                bindingLocal.dialogContainer.setBackgroundResource(background);

                TextView tvDialogTitle = bindingLocal.tvDialogTitle;
                Intrinsics.checkNotNullExpressionValue(tvDialogTitle, "binding.tvDialogTitle");
                TextStyler.applyTextAppearance(tvDialogTitle, context, titleStyle);

                TextView tvDialogMessage = bindingLocal.tvDialogMessage;
                Intrinsics.checkNotNullExpressionValue(tvDialogMessage, "binding.tvDialogMessage");
                TextStyler.applyTextAppearance(tvDialogMessage, context, messageStyle);

                EditText etInputText = bindingLocal.etInputText;
                Intrinsics.checkNotNullExpressionValue(etInputText, "binding.etInputText");
                TextStyler.applyTextAppearance(etInputText, context, inputStyle);

                EditText editText = bindingLocal.etInputText;
                Drawable background2 = editText.getBackground();
                Drawable tinted = DrawableUtils.tint(background2, lineTint);
                editText.setBackground(tinted);
                if (hintColor != null) {
                    bindingLocal.etInputText.setHintTextColor(hintColor);
                }
                // setTextCursorDrawable(int) is only available from API level 29.
                if (Build.VERSION.SDK_INT >= 29) {
                    bindingLocal.etInputText.setTextCursorDrawable(cursor);
                } else {
                    // Older platforms only expose the cursor drawable through a hidden field
                    Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                    // getDeclaredField throws if the field is absent; that or any access failure
                    // reaches the outer catch and aborts construction.
                    field.setAccessible(true);
                    field.set(bindingLocal.etInputText, cursor);
                }

                TextView btPositive = bindingLocal.btPositive;
                Intrinsics.checkNotNullExpressionValue(btPositive, "binding.btPositive");
                TextStyler.applyTextAppearance(btPositive, context, positiveStyle);
                if (positiveColor != null) {
                    bindingLocal.btPositive.setTextColor(positiveColor);
                }
                // Button backgrounds are always set, using the default drawable when the attribute
                // is missing.
                bindingLocal.btPositive.setBackgroundResource(positiveBackground);

                TextView btNegative = bindingLocal.btNegative;
                Intrinsics.checkNotNullExpressionValue(btNegative, "binding.btNegative");
                TextStyler.applyTextAppearance(btNegative, context, negativeStyle);
                if (negativeColor != null) {
                    bindingLocal.btNegative.setTextColor(negativeColor);
                }
                bindingLocal.btNegative.setBackgroundResource(negativeBackground);

                TextView btNeutral = bindingLocal.btNeutral;
                Intrinsics.checkNotNullExpressionValue(btNeutral, "binding.btNeutral");
                TextStyler.applyTextAppearance(btNeutral, context, neutralStyle);
                if (neutralColor != null) {
                    bindingLocal.btNeutral.setTextColor(neutralColor);
                }
                bindingLocal.btNeutral.setBackgroundResource(neutralBackground);
            } finally {
                // In finally, so the TypedArray is recycled even when styling throws partway.
                array.recycle();
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws and never returns; the throw here only lets the compiler
            // see that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces the dialog title from a string resource.
     */
    public final void setTitle(final int resId) {
        // 0 is never a valid resource id, so it leaves the title text and visibility as they were.
        if (resId == 0) {
            return;
        }
        binding.tvDialogTitle.setText(resId);
        // Shows the title again after hideTitle, but leaves titleSpacer visible if hideTitle made
        // it so.
        binding.tvDialogTitle.setVisibility(VISIBLE);
    }

    /**
     * Replaces the dialog title text.
     */
    public final void setTitle(final CharSequence title) {
        if (title == null) {
            return;
        }
        binding.tvDialogTitle.setText(title);
        binding.tvDialogTitle.setVisibility(VISIBLE);
    }

    private final String getEditText() {
        Editable text = binding.etInputText.getText();
        // getText may return null; an empty string is reported instead so the callback never
        // receives null.
        if (text == null) {
            return "";
        }
        String value = text.toString();
        return value == null ? "" : value;
    }

    /**
     * Called from the lambda installed by setPositiveButton: the input callback runs before the
     * caller's listener, so a listener that closes the dialog still comes after the text is
     * delivered.
     */
    public static final void handlePositiveClick(final DialogView dialog, final View.OnClickListener clickListener,
                                                 final View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
        // With no callback bound, only the listener runs; a callback bound after setPositiveButton
        // still takes effect, since it is read here.
        StringCallback callback = dialog.inputCallback;
        if (callback != null) {
            callback.onResult(dialog.getEditText());
        }
        clickListener.onClick(view);
    }

    /**
     * Paints the dialog root with the configured pressed background state.
     */
    public final void showPressedBackground() {
        // Replaces whatever background the root had, including the rootBackground set at
        // construction.
        binding.dialogContainer.setBackgroundResource(pressedBackgroundRes);
    }

    /**
     * Restores the dialog root to its configured idle background state.
     */
    public final void showNormalBackground() {
        // Uses normalBackgroundRes, which can differ from the rootBackground applied at
        // construction.
        binding.dialogContainer.setBackgroundResource(normalBackgroundRes);
    }

    /**
     * Applies input-field configuration and optionally stores a callback for positive-button reads.
     */
    public final void bindInputField(final TextFieldConfig config, final StringCallback callback) {
        // A null config leaves the field's visibility as it was and keeps the earlier
        // inputCallback.
        if (config == null) {
            return;
        }
        binding.etInputText.setVisibility(VISIBLE);
        CharSequence hint = config.getHint();
        // An empty hint or text counts as absent, so an earlier hint or text stays in the field
        // instead of being cleared.
        if (hint == null || hint.length() == 0) {
            hint = null;
        }
        if (hint != null) {
            binding.etInputText.setHint(hint);
        }
        CharSequence input = config.getText();
        if (input == null || input.length() == 0) {
            input = null;
        }
        if (input != null) {
            binding.etInputText.setText(input);
        }
        binding.etInputText.setSingleLine(config.isSingleLine());
        // A null ellipsize keeps whatever ellipsize the field already had.
        if (config.getEllipsize() != null) {
            binding.etInputText.setEllipsize(config.getEllipsize());
        }
        Editable text = binding.etInputText.getText();
        // Selection is checked against the text after any new text was set above.
        int cursorPos = config.getSelection();
        // The selection moves only when it falls after the start and within the text. With 5
        // characters, positions 1 to 5 apply; 0 leaves the caret where it is.
        if (cursorPos > 0 && text != null && text.length() >= cursorPos) {
            binding.etInputText.setSelection(cursorPos);
        }
        KeyboardUtils.showKeyboard(binding.etInputText);
        // Stored last, replacing any earlier callback; passing null stops delivery of the text on
        // positive clicks.
        inputCallback = callback;
    }

    /**
     * Renders a simple list menu in the dialog body.
     */
    public final void setItemList(final ContextMenuItem[] items, final ItemEventListener itemClickListener,
                                  final boolean highlightLastItem) {
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        if (items == null) {
            return;
        }
        // The new adapter replaces any list or adapter set before on the same RecyclerView.
        ItemAdapter adapter = new ItemAdapter(items, highlightLastItem, itemClickListener);
        binding.rvList.setAdapter(adapter);
        binding.rvList.setVisibility(VISIBLE);
    }

    /**
     * Renders a stateful list menu with a selected item index.
     */
    public final void setItemListSelected(final ContextMenuItem[] items, final ItemEventListener itemClickListener,
                                          final boolean highlightLastItem, final int selectedItemIndex) {
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        if (items == null) {
            return;
        }
        ItemAdapter adapter = new ItemAdapter(items, highlightLastItem, itemClickListener);
        // The only difference from setItemList: the adapter is given selectedItemIndex before it
        // is attached.
        adapter.setSelectedPosition(selectedItemIndex);
        binding.rvList.setAdapter(adapter);
        binding.rvList.setVisibility(VISIBLE);
    }

    /**
     * Configures the negative action button.
     */
    public final void setNegativeButton(final String text, final int colorRes, final View.OnClickListener clickListener) {
        // The listener is checked before the text, so a null listener throws even when a null text
        // would show nothing.
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        if (text == null) {
            return;
        }
        binding.btNegative.setText(text);
        // colorRes 0 keeps the color from the theme attributes or an earlier call.
        if (colorRes != 0) {
            binding.btNegative.setTextColor(AppCompatResources.getColorStateList(getContext(), colorRes));
        }
        binding.btNegative.setOnClickListener(clickListener);
        // The shared buttonBar is shown whenever any button is configured; nothing here hides it
        // again.
        binding.buttonBar.setVisibility(VISIBLE);
        binding.btNegative.setVisibility(VISIBLE);
    }

    /**
     * Configures the positive action button and optionally captures the typed input first.
     */
    public final void setPositiveButton(final String text, final int colorRes, final View.OnClickListener clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        if (text == null) {
            return;
        }
        binding.btPositive.setText(text);
        if (colorRes != 0) {
            binding.btPositive.setTextColor(AppCompatResources.getColorStateList(getContext(), colorRes));
        }
        // The caller's listener is wrapped, so the input callback runs first on each click.
        binding.btPositive.setOnClickListener((view) -> handlePositiveClick(this, clickListener, view));
        binding.buttonBar.setVisibility(VISIBLE);
        binding.btPositive.setVisibility(VISIBLE);
    }

    /**
     * Hides the title and shows the view used in its place.
     */
    public final void hideTitle() {
        binding.tvDialogTitle.setVisibility(GONE);
        binding.titleSpacer.setVisibility(VISIBLE);
    }

    /**
     * Sets the adapter of the dialog body list.
     */
    public final void setAdapter(final RecyclerView.Adapter<?> adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Same RecyclerView as setItemList, so whichever call comes last decides the list content.
        binding.rvList.setAdapter(adapter);
        binding.rvList.setVisibility(VISIBLE);
    }

    /**
     * Replaces the root background resource.
     */
    public final void setBackground(final @DrawableRes int backgroundResource) {
        // Replaces the construction-time rootBackground; a later showNormalBackground or
        // showPressedBackground call replaces this in turn.
        binding.dialogContainer.setBackgroundResource(backgroundResource);
    }

    /**
     * Adds caller-provided content to the dialog body.
     */
    public final void setContentView(final View view) {
        if (view == null) {
            return;
        }
        // Views accumulate: each call appends another child at full width and wrap-content height,
        // and nothing removes earlier ones.
        binding.contentContainer.addView(view, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Replaces the dialog message body and hides it when the text is null or empty.
     */
    public final void setMessage(final CharSequence text) {
        // Null or empty text only hides the message; the old text stays in the view.
        if (text == null || text.length() == 0) {
            binding.tvDialogMessage.setVisibility(GONE);
        } else {
            binding.tvDialogMessage.setText(text);
            binding.tvDialogMessage.setVisibility(VISIBLE);
        }
    }

    /**
     * Applies a dedicated text appearance style to the dialog message body.
     */
    public final void setMessageTextAppearance(final @StyleRes int resId) {
        TextView tvDialogMessage = binding.tvDialogMessage;
        Intrinsics.checkNotNullExpressionValue(tvDialogMessage, "binding.tvDialogMessage");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Changes only the appearance; the message text and visibility stay as they were.
        TextStyler.applyTextAppearance(tvDialogMessage, context, resId);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
