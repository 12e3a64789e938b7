/*
 * Models the dialogs the app can show as value objects that share one abstract query, isCritical,
 * which every variant answers from its own critical flag. Five variants cover a single-button
 * informative dialog, a two-button dialog with an optional icon, a loading dialog with an optional
 * title and description, a single-choice list and a three-button dialog. Most variants have two
 * constructors: a plain one that null-checks the required fields, and a mask-taking one that swaps
 * chosen arguments for defaults before delegating to the plain one. The nested factory, reached
 * through a static field, looks up strings from a resource provider by key and calls those mask
 * constructors to build preset dialogs. Equality, hashing and text output work on field values,
 * not identity.
 */
package app.core;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base type of every dialog variant; each subclass calls the marker constructor with null, which
 * only delegates to the no-arg constructor.
 */
public abstract class DialogModel {
    /**
     * One shared factory instance; the factory has no fields, so sharing it carries no state from
     * one call to the next.
     */
    public static final DialogFactory factory = new DialogFactory(null);

    /**
     * Builds preset dialogs from string keys. Every string comes from the resource provider by key.
     */
    public static final class DialogFactory {
        public DialogFactory() {
        }

        /**
         * The marker is ignored and this overload only delegates; the static field above passes
         * null for it.
         */
        public DialogFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a two-button permission prompt in which the settings button runs onAccept and the
         * cancel button runs onCancel. All three arguments are checked for null first, so a null
         * argument throws before any string is looked up.
         */
        public final DialogModel createCalendarPermissionDialog(ComposeResourceProvider resourceProvider, Function0<Unit> onAccept, Function0<Unit> onCancel) {
            Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
            Intrinsics.checkNotNullParameter(onAccept, "onAccept");
            Intrinsics.checkNotNullParameter(onCancel, "onCancel");
            // The title reuses the shared info-alert key; only the body text key is specific to
            // the calendar permission.
            String title = resourceProvider.getString("common.alert.title_info");
            String text = resourceProvider.getString("settings.calendar.permission");
            String settingsButtonText = resourceProvider.getString("common.alert.button_SETTINGS");
            String cancelButtonText = resourceProvider.getString("common.alert.button_CANCEL");
            // Mask 3984 is 16+128+256+512+1024+2048: both button styles become new Filled
            // instances, full-width buttons are off, the dialog is cancellable and not critical,
            // and it has no icon. Bits 8 and 64 are clear, so onAccept and onCancel are kept,
            // while the null and false values passed in the masked slots are discarded.
            return new BinaryDialog(title, text, settingsButtonText, onAccept, null, cancelButtonText, onCancel, null, false, false, false, null, 3984, null);
        }

        /**
         * Unlike the other builders, this one returns the concrete InformativeDialog type and
         * takes no callback.
         */
        public final InformativeDialog createNoConnectionDialog(ComposeResourceProvider resourceProvider) {
            Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
            // Mask 248 is 8+16+32+64+128, so the OK button gets no callback and a Filled style,
            // full width is off, and the dialog is cancellable and not critical.
            return new InformativeDialog(resourceProvider.getString("network.no.connection.title"), resourceProvider.getString("network.no.connection.message"), resourceProvider.getString("common.alert.button_OK"), null, null, false, false, false, 248, null);
        }

        public final DialogModel createSessionExpiredDialog(ComposeResourceProvider resourceProvider, Function0<Unit> onAccept) {
            Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
            Intrinsics.checkNotNullParameter(onAccept, "onAccept");
            // Mask 48 is 16+32, which only supplies the Filled style and turns full width off.
            // Bits 64 and 128 are clear, so the passed false and true stand: this dialog cannot be
            // cancelled and is marked critical, the only factory preset that is.
            return new InformativeDialog(resourceProvider.getString("session.expired.title"), resourceProvider.getString("session.expired.message"), resourceProvider.getString("common.alert.button_OK"), onAccept, null, false, false, true, 48, null);
        }

        /**
         * Two-button prompt whose OK button runs onAccept; the cancel label comes from a different
         * key than the one used by the calendar dialog.
         */
        public final DialogModel createNotLoggedDialog(ComposeResourceProvider resourceProvider, Function0<Unit> onAccept) {
            Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
            Intrinsics.checkNotNullParameter(onAccept, "onAccept");
            // Mask 4048 is 16+64+128+256+512+1024+2048. Bit 64 nulls the negative callback, so the
            // cancel button carries no action in this model. Both styles become Filled, full width
            // is off, and the dialog is cancellable, not critical and has no icon.
            return new BinaryDialog(resourceProvider.getString("common.alert.title.not_logged"), resourceProvider.getString("common.alert.message_not_logged"), resourceProvider.getString("common.alert.button_OK"), onAccept, null, resourceProvider.getString("common.alert.button_CANCEL_upper"), null, null, false, false, false, null, 4048, null);
        }

        /**
         * Offers a choice between a meeting with a reserved space and one without; each button
         * runs its own callback.
         */
        public final DialogModel createMeetingChoiceDialog(ComposeResourceProvider resourceProvider, Function0<Unit> onReserveSpaceClick, Function0<Unit> onWithoutReserveSpaceClick) {
            Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
            Intrinsics.checkNotNullParameter(onReserveSpaceClick, "onReserveSpaceClick");
            Intrinsics.checkNotNullParameter(onWithoutReserveSpaceClick, "onWithoutReserveSpaceClick");
            String title = resourceProvider.getString("networking.meeting.meeting_choice.title");
            String subtitle = resourceProvider.getString("networking.meeting.meeting_choice.subtitle");
            String reservationButtonText = resourceProvider.getString("networking.meeting.meeting_choice.button.reservation");
            // Mask 3712 is 128+512+1024+2048. Bit 16 is clear, so the positive button keeps the
            // Outlined style passed here while the negative one becomes Filled. Bit 256 is clear,
            // so the passed true makes the buttons full width. The dialog ends up cancellable, not
            // critical and without an icon.
            return new BinaryDialog(title, subtitle, reservationButtonText, onReserveSpaceClick, new ButtonStyle.Outlined(), resourceProvider.getString("networking.meeting.meeting_choice.button.without_reservation"), onWithoutReserveSpaceClick, null, true, false, false, null, 3712, null);
        }
    }

    public DialogModel() {
    }

    public DialogModel(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Each variant returns its stored critical field, so the answer is whatever that instance
     * holds and does not depend on any other state.
     */
    public abstract boolean isCritical();

    /**
     * Dialog with one message and one button; every text field and the style must be non-null, and
     * only the callback may be null.
     */
    public static final class InformativeDialog extends DialogModel {
        /**
         * Never null: the primary constructor checks it, and the mask constructor substitutes a
         * new Filled style when bit 16 is set.
         */
        public final ButtonStyle buttonStyle;
        public final String buttonText;
        public final boolean cancellable;
        public final boolean critical;
        public final boolean fullWidthButton;
        /**
         * Nullable; a null here means no action is attached to the button, and the mask
         * constructor forces null when bit 8 is set.
         */
        public final Function0<Unit> onButtonClicked;
        public final String text;
        public final String title;

        // Bits set in mask replace the matching arguments with their default values.
        public InformativeDialog(String title, String text, String buttonText, Function0<Unit> onButtonClicked, ButtonStyle buttonStyle, boolean fullWidthButton, boolean cancellable, boolean critical, int mask, DefaultConstructorMarker marker) {
            // Bit 8 nulls the callback and bit 16 supplies a new Filled style. Bit 32 turns
            // full width off, bit 64 makes the dialog cancellable and bit 128 makes it
            // non-critical. Bits 1, 2 and 4 are never tested, so the three strings are always used
            // as passed.
            this(title, text, buttonText, (mask & 8) != 0 ? null : onButtonClicked, (mask & 16) != 0 ? new ButtonStyle.Filled() : buttonStyle, (mask & 32) != 0 ? false : fullWidthButton, (mask & 64) != 0 ? true : cancellable, (mask & 128) != 0 ? false : critical);
        }

        /**
         * Throws from checkNotNullParameter on a null title, text, button text or style before any
         * field is assigned; the callback is left unchecked because it may be null.
         */
        public InformativeDialog(String title, String text, String buttonText, Function0<Unit> onButtonClicked, ButtonStyle buttonStyle, boolean fullWidthButton, boolean cancellable, boolean critical) {
            // The base ignores the marker argument, so every variant simply passes null.
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            Intrinsics.checkNotNullParameter(buttonStyle, "buttonStyle");
            this.title = title;
            this.text = text;
            this.buttonText = buttonText;
            this.onButtonClicked = onButtonClicked;
            this.buttonStyle = buttonStyle;
            this.fullWidthButton = fullWidthButton;
            this.cancellable = cancellable;
            this.critical = critical;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getText() {
            return this.text;
        }

        public final String getButtonText() {
            return this.buttonText;
        }

        /**
         * May return null, as it does for the no-connection preset, so callers must check it
         * before invoking.
         */
        public final Function0<Unit> getOnButtonClicked() {
            return this.onButtonClicked;
        }

        public final ButtonStyle getButtonStyle() {
            return this.buttonStyle;
        }

        public final boolean getFullWidthButton() {
            return this.fullWidthButton;
        }

        /**
         * Plain accessor, not an override: the base class declares only isCritical.
         */
        public boolean isCancellable() {
            return this.cancellable;
        }

        @Override
        public boolean isCritical() {
            return this.critical;
        }

        /**
         * Compares all eight fields in declaration order and stops at the first difference.
         * Callbacks go through Intrinsics.areEqual, which handles null and otherwise uses the
         * function object's own equals. Under Object's default equals that is reference identity,
         * so two dialogs that differ only by separate lambda instances are unequal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // XOR with true negates the instanceof test; null fails instanceof, so a null argument
            // returns false here.
            if (true ^ (other instanceof InformativeDialog)) {
                return false;
            }
            InformativeDialog dialog = (InformativeDialog) other;
            if (!Intrinsics.areEqual(getTitle(), dialog.getTitle())) {
                return false;
            }
            if (!Intrinsics.areEqual(getText(), dialog.getText())) {
                return false;
            }
            if (!Intrinsics.areEqual(getButtonText(), dialog.getButtonText())) {
                return false;
            }
            if (!Intrinsics.areEqual(getOnButtonClicked(), dialog.getOnButtonClicked())) {
                return false;
            }
            if (!Intrinsics.areEqual(getButtonStyle(), dialog.getButtonStyle())) {
                return false;
            }
            if (getFullWidthButton() != dialog.getFullWidthButton()) {
                return false;
            }
            if (isCancellable() != dialog.isCancellable()) {
                return false;
            }
            return isCritical() == dialog.isCritical();
        }

        /**
         * Folds the fields with the multiplier 31 in the same order that equals checks them, so
         * equal dialogs hash equally. A null callback adds 0, and Boolean.hashCode adds 1231 for
         * true and 1237 for false.
         */
        public int hashCode() {
            // The three strings are hashed without null guards because the primary constructor
            // guarantees that they are non-null; the same holds for the style.
            int result = ((((getTitle().hashCode() * 31) + getText().hashCode()) * 31) + getButtonText().hashCode()) * 31;
            Function0<Unit> onButtonClicked = getOnButtonClicked();
            return ((((((((result + (onButtonClicked != null ? onButtonClicked.hashCode() : 0)) * 31) + getButtonStyle().hashCode()) * 31) + Boolean.hashCode(getFullWidthButton())) * 31) + Boolean.hashCode(isCancellable())) * 31) + Boolean.hashCode(isCritical());
        }

        /**
         * Labels the output Informative rather than with the class name, and prints the callback
         * through its own toString.
         */
        public String toString() {
            return "Informative(title=" + getTitle() + ", text=" + getText() + ", buttonText=" + getButtonText() + ", onButtonClicked=" + getOnButtonClicked() + ", buttonStyle=" + getButtonStyle() + ", fullWidthButton=" + getFullWidthButton() + ", isCancellable=" + isCancellable() + ", isCritical=" + isCritical() + ")";
        }
    }

    /**
     * Dialog with positive and negative buttons, each with its own text, callback and style, plus
     * an optional icon.
     */
    public static final class BinaryDialog extends DialogModel {
        public final boolean cancellable;
        public final boolean critical;
        public final boolean fullWidthButtons;
        /**
         * Boxed and nullable, where null means no icon; the mask constructor forces null when bit
         * 2048 is set.
         */
        public final Integer icon;
        public final Function0<Unit> onNegativeButtonClicked;
        public final Function0<Unit> onPositiveButtonClicked;
        public final ButtonStyle negativeButtonStyle;
        public final String negativeButtonText;
        public final ButtonStyle positiveButtonStyle;
        public final String positiveButtonText;
        public final String text;
        public final String title;

        // Bits set in mask replace the matching arguments with their default values.
        public BinaryDialog(String title, String text, String positiveButtonText, Function0<Unit> onPositiveButtonClicked, ButtonStyle positiveButtonStyle, String negativeButtonText, Function0<Unit> onNegativeButtonClicked, ButtonStyle negativeButtonStyle, boolean fullWidthButtons, boolean cancellable, boolean critical, Integer icon, int mask, DefaultConstructorMarker marker) {
            // Argument k is tied to bit 1<<k. Bits 8 and 64 null the positive and negative
            // callbacks, bits 16 and 128 supply Filled styles, bit 256 turns full width off, bit
            // 512 makes the dialog cancellable, bit 1024 makes it non-critical and bit 2048 drops
            // the icon. Bits 1, 2, 4 and 32 are never tested, so the title, the text and both
            // button texts are always used as passed.
            this(title, text, positiveButtonText, (mask & 8) != 0 ? null : onPositiveButtonClicked, (mask & 16) != 0 ? new ButtonStyle.Filled() : positiveButtonStyle, negativeButtonText, (mask & 64) != 0 ? null : onNegativeButtonClicked, (mask & 128) != 0 ? new ButtonStyle.Filled() : negativeButtonStyle, (mask & 256) != 0 ? false : fullWidthButtons, (mask & 512) != 0 ? true : cancellable, (mask & 1024) != 0 ? false : critical, (mask & 2048) != 0 ? null : icon);
        }

        /**
         * Requires a non-null title, text, both button texts and both styles; both callbacks and
         * the icon may be null.
         */
        public BinaryDialog(String title, String text, String positiveButtonText, Function0<Unit> onPositiveButtonClicked, ButtonStyle positiveButtonStyle, String negativeButtonText, Function0<Unit> onNegativeButtonClicked, ButtonStyle negativeButtonStyle, boolean fullWidthButtons, boolean cancellable, boolean critical, Integer icon) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
            Intrinsics.checkNotNullParameter(positiveButtonStyle, "positiveButtonStyle");
            Intrinsics.checkNotNullParameter(negativeButtonText, "negativeButtonText");
            Intrinsics.checkNotNullParameter(negativeButtonStyle, "negativeButtonStyle");
            this.title = title;
            this.text = text;
            this.positiveButtonText = positiveButtonText;
            this.onPositiveButtonClicked = onPositiveButtonClicked;
            this.positiveButtonStyle = positiveButtonStyle;
            this.negativeButtonText = negativeButtonText;
            this.onNegativeButtonClicked = onNegativeButtonClicked;
            this.negativeButtonStyle = negativeButtonStyle;
            this.fullWidthButtons = fullWidthButtons;
            this.cancellable = cancellable;
            this.critical = critical;
            this.icon = icon;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getText() {
            return this.text;
        }

        public final String getPositiveButtonText() {
            return this.positiveButtonText;
        }

        public final Function0<Unit> getOnPositiveButtonClicked() {
            return this.onPositiveButtonClicked;
        }

        public final ButtonStyle getPositiveButtonStyle() {
            return this.positiveButtonStyle;
        }

        public final String getNegativeButtonText() {
            return this.negativeButtonText;
        }

        /**
         * Returns null for the not-logged preset, whose mask clears this callback.
         */
        public final Function0<Unit> getOnNegativeButtonClicked() {
            return this.onNegativeButtonClicked;
        }

        public final ButtonStyle getNegativeButtonStyle() {
            return this.negativeButtonStyle;
        }

        public final boolean isFullWidthButtons() {
            return this.fullWidthButtons;
        }

        public boolean isCancellable() {
            return this.cancellable;
        }

        @Override
        public boolean isCritical() {
            return this.critical;
        }

        /**
         * May return null; every factory preset leaves it null through bit 2048.
         */
        public final Integer getIcon() {
            return this.icon;
        }

        /**
         * Reads fields directly instead of through getters, which gives the same result because
         * the class is final and each accessor only returns its field.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BinaryDialog)) {
                return false;
            }
            BinaryDialog binaryDialog = (BinaryDialog) other;
            if (!Intrinsics.areEqual(this.title, binaryDialog.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, binaryDialog.text)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.positiveButtonText, binaryDialog.positiveButtonText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onPositiveButtonClicked, binaryDialog.onPositiveButtonClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.positiveButtonStyle, binaryDialog.positiveButtonStyle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.negativeButtonText, binaryDialog.negativeButtonText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onNegativeButtonClicked, binaryDialog.onNegativeButtonClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.negativeButtonStyle, binaryDialog.negativeButtonStyle)) {
                return false;
            }
            // The three flags are grouped into one test, and any mismatch returns false before the
            // icon is compared.
            if (this.fullWidthButtons != binaryDialog.fullWidthButtons || this.cancellable != binaryDialog.cancellable || this.critical != binaryDialog.critical) {
                return false;
            }
            // Integer icons compare by value through areEqual, and two null icons count as equal.
            if (!Intrinsics.areEqual(this.icon, binaryDialog.icon)) {
                return false;
            }
            return true;
        }

        /**
         * Splitting the work across result and result2 leaves the value unchanged: it is one fold
         * with 31 over all twelve fields in the order equals uses. A null callback or icon
         * contributes 0.
         */
        public int hashCode() {
            int result = (((((((this.title.hashCode() * 31) + this.text.hashCode()) * 31) + this.positiveButtonText.hashCode()) * 31) + (this.onPositiveButtonClicked != null ? this.onPositiveButtonClicked.hashCode() : 0)) * 31) + this.positiveButtonStyle.hashCode();
            int result2 = (((((((((((result * 31) + this.negativeButtonText.hashCode()) * 31) + (this.onNegativeButtonClicked != null ? this.onNegativeButtonClicked.hashCode() : 0)) * 31) + this.negativeButtonStyle.hashCode()) * 31) + Boolean.hashCode(this.fullWidthButtons)) * 31) + Boolean.hashCode(this.cancellable)) * 31) + Boolean.hashCode(this.critical);
            Integer num = this.icon;
            // Worked tail: with result2 equal to 10 and no icon the hash is 310; an icon of 5
            // gives 315, since Integer.hashCode returns the value itself.
            return (result2 * 31) + (num != null ? num.hashCode() : 0);
        }

        /**
         * Output starts with Binary and prints the two flags through isCancellable and isCritical,
         * but every other field directly.
         */
        public String toString() {
            return "Binary(title=" + this.title + ", text=" + this.text + ", positiveButtonText=" + this.positiveButtonText + ", onPositiveButtonClicked=" + this.onPositiveButtonClicked + ", positiveButtonStyle=" + this.positiveButtonStyle + ", negativeButtonText=" + this.negativeButtonText + ", onNegativeButtonClicked=" + this.onNegativeButtonClicked + ", negativeButtonStyle=" + this.negativeButtonStyle + ", fullWidthButtons=" + this.fullWidthButtons + ", isCancellable=" + isCancellable() + ", isCritical=" + isCritical() + ", icon=" + this.icon + ")";
        }
    }

    /**
     * Progress dialog with an optional title and description and no buttons or callbacks.
     */
    public static final class LoadingDialog extends DialogModel {
        /**
         * No constructor assigns these two flags, so every new instance starts with both false.
         */
        public boolean cancellable;
        public boolean critical;
        public final String description;
        public final String title;

        // Bits set in mask replace the matching arguments with their default values.
        public LoadingDialog(String title, String description, int mask, DefaultConstructorMarker marker) {
            // Bit 1 nulls the title and bit 2 nulls the description; no other bits are tested for
            // this variant.
            this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : description);
        }

        /**
         * Performs no null checks because both strings are nullable.
         */
        public LoadingDialog(String title, String description) {
            super(null);
            this.title = title;
            this.description = description;
        }

        public LoadingDialog() {
            // Mask 3 sets bits 1 and 2, so the no-arg form gives a loading dialog with a null
            // title and a null description.
            this(null, null, 3, null);
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getDescription() {
            return this.description;
        }

        public boolean isCancellable() {
            return this.cancellable;
        }

        @Override
        public boolean isCritical() {
            return this.critical;
        }

        /**
         * Two loading dialogs are equal when their titles and descriptions match, with null
         * matching null.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadingDialog)) {
                return false;
            }
            LoadingDialog loadingDialog = (LoadingDialog) other;
            if (!Intrinsics.areEqual(this.title, loadingDialog.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, loadingDialog.description)) {
                return false;
            }
            return true;
        }

        /**
         * Worked values: both fields null gives 0*31+0 = 0, and a title of "a" with a null
         * description gives 97*31 = 3007.
         */
        public int hashCode() {
            String title = this.title;
            int result = (title != null ? title.hashCode() : 0) * 31;
            String description = this.description;
            return result + (description != null ? description.hashCode() : 0);
        }

        /**
         * Prints null for absent fields, as in Loading(title=null, description=null).
         */
        public String toString() {
            return "Loading(title=" + this.title + ", description=" + this.description + ")";
        }
    }

    /**
     * Dialog listing string options for a single pick; a selection is reported through a
     * one-argument Integer callback, and the negative button may carry its own callback.
     */
    public static final class SingleChoiceDialog extends DialogModel {
        public final boolean cancellable;
        public final boolean critical;
        public final List<String> options;
        public final Function0<Unit> onNegativeButtonClicked;
        public final String negativeButtonText;
        /**
         * Required, unlike the negative callback; hashCode calls its hashCode without a null guard
         * and relies on the constructor check.
         */
        public final Function1<Integer, Unit> onOptionSelected;
        /**
         * Stored as given: neither constructor compares it with the size of options.
         */
        public final int selectedOptionPosition;
        public final String text;
        public final String title;
        public final String positiveButtonText;

        // Bits set in mask replace the matching arguments with their default values.
        public SingleChoiceDialog(String title, String text, List<String> options, int selectedOptionPosition, String positiveButtonText, Function1<Integer, Unit> onOptionSelected, String negativeButtonText, Function0<Unit> onNegativeButtonClicked, boolean cancellable, boolean critical, int mask, DefaultConstructorMarker marker) {
            // Bit 2 nulls the optional text, bit 128 nulls the negative callback, bit 256 forces
            // cancellable and bit 512 forces non-critical. Every other argument, including the
            // options list and the selected position, is used as passed.
            this(title, (mask & 2) != 0 ? null : text, options, selectedOptionPosition, positiveButtonText, onOptionSelected, negativeButtonText, (mask & 128) != 0 ? null : onNegativeButtonClicked, (mask & 256) != 0 ? true : cancellable, (mask & 512) != 0 ? false : critical);
        }

        /**
         * The title, options, positive text, selection callback and negative text must be
         * non-null; the text and the negative callback may be null.
         */
        public SingleChoiceDialog(String title, String text, List<String> options, int selectedOptionPosition, String positiveButtonText, Function1<Integer, Unit> onOptionSelected, String negativeButtonText, Function0<Unit> onNegativeButtonClicked, boolean cancellable, boolean critical) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(options, "options");
            Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
            Intrinsics.checkNotNullParameter(onOptionSelected, "onOptionSelected");
            Intrinsics.checkNotNullParameter(negativeButtonText, "negativeButtonText");
            this.title = title;
            this.text = text;
            this.options = options;
            this.selectedOptionPosition = selectedOptionPosition;
            this.positiveButtonText = positiveButtonText;
            this.onOptionSelected = onOptionSelected;
            this.negativeButtonText = negativeButtonText;
            this.onNegativeButtonClicked = onNegativeButtonClicked;
            this.cancellable = cancellable;
            this.critical = critical;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getText() {
            return this.text;
        }

        public final List<String> getOptions() {
            return this.options;
        }

        public final int getSelectedOptionPosition() {
            return this.selectedOptionPosition;
        }

        public final String getPositiveButtonText() {
            return this.positiveButtonText;
        }

        public final Function1<Integer, Unit> getOnOptionSelected() {
            return this.onOptionSelected;
        }

        public final String getNegativeButtonText() {
            return this.negativeButtonText;
        }

        @Override
        public boolean isCritical() {
            return this.critical;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SingleChoiceDialog)) {
                return false;
            }
            SingleChoiceDialog singleChoiceDialog = (SingleChoiceDialog) other;
            if (!Intrinsics.areEqual(this.title, singleChoiceDialog.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, singleChoiceDialog.text)) {
                return false;
            }
            // Lists compare through their own equals, which under the List contract means the same
            // elements in the same order.
            if (!Intrinsics.areEqual(this.options, singleChoiceDialog.options)) {
                return false;
            }
            if (this.selectedOptionPosition != singleChoiceDialog.selectedOptionPosition) {
                return false;
            }
            if (!Intrinsics.areEqual(this.positiveButtonText, singleChoiceDialog.positiveButtonText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onOptionSelected, singleChoiceDialog.onOptionSelected)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.negativeButtonText, singleChoiceDialog.negativeButtonText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onNegativeButtonClicked, singleChoiceDialog.onNegativeButtonClicked)) {
                return false;
            }
            if (this.cancellable != singleChoiceDialog.cancellable || this.critical != singleChoiceDialog.critical) {
                return false;
            }
            return true;
        }

        /**
         * The text and the negative callback are the only nullable fields and add 0 when null.
         * Integer.hashCode of the position is the position itself, so a position of 2 contributes
         * 2 at its step.
         */
        public int hashCode() {
            int result = this.title.hashCode() * 31;
            String text = this.text;
            int result2 = (((((((((((result + (text == null ? 0 : text.hashCode())) * 31) + this.options.hashCode()) * 31) + Integer.hashCode(this.selectedOptionPosition)) * 31) + this.positiveButtonText.hashCode()) * 31) + this.onOptionSelected.hashCode()) * 31) + this.negativeButtonText.hashCode()) * 31;
            return ((((result2 + (this.onNegativeButtonClicked != null ? this.onNegativeButtonClicked.hashCode() : 0)) * 31) + Boolean.hashCode(this.cancellable)) * 31) + Boolean.hashCode(this.critical);
        }

        /**
         * Prints the cancellable field directly and the critical flag through isCritical; output
         * starts with SingleChoice.
         */
        public String toString() {
            return "SingleChoice(title=" + this.title + ", text=" + this.text + ", options=" + this.options + ", selectedOptionPosition=" + this.selectedOptionPosition + ", positiveButtonText=" + this.positiveButtonText + ", onOptionSelected=" + this.onOptionSelected + ", negativeButtonText=" + this.negativeButtonText + ", onNegativeButtonClicked=" + this.onNegativeButtonClicked + ", isCancellable=" + this.cancellable + ", isCritical=" + isCritical() + ")";
        }
    }

    /**
     * Three-button dialog that adds a neutral button, with its own text, callback and style, to
     * the positive and negative pair; unlike the binary variant it has no icon.
     */
    public static final class TernaryDialog extends DialogModel {
        public final boolean cancellable;
        public final boolean critical;
        public final boolean fullWidthButtons;
        public final Function0<Unit> onNegativeButtonClicked;
        public final Function0<Unit> onNeutralButtonClicked;
        public final Function0<Unit> onPositiveButtonClicked;
        public final ButtonStyle negativeButtonStyle;
        public final String negativeButtonText;
        public final ButtonStyle neutralButtonStyle;
        public final String neutralButtonText;
        public final ButtonStyle positiveButtonStyle;
        public final String positiveButtonText;
        public final String text;
        public final String title;

        // Bits set in mask replace the matching arguments with their default values.
        public TernaryDialog(String title, String text, String positiveButtonText, Function0<Unit> onPositiveButtonClicked, ButtonStyle positiveButtonStyle, String negativeButtonText, Function0<Unit> onNegativeButtonClicked, ButtonStyle negativeButtonStyle, String neutralButtonText, Function0<Unit> onNeutralButtonClicked, ButtonStyle neutralButtonStyle, boolean fullWidthButtons, boolean cancellable, boolean critical, int mask, DefaultConstructorMarker marker) {
            // Argument k maps to bit 1<<k across the fourteen arguments. Bits 8, 64 and 512 null
            // the positive, negative and neutral callbacks, and bits 16, 128 and 1024 give each
            // button a Filled style. Bit 2048 turns full width off, bit 4096 makes the dialog
            // cancellable and bit 8192 makes it non-critical. Bits 1, 2, 4, 32 and 256 are never
            // tested, so the title, the text and all three button texts are used as passed.
            this(title, text, positiveButtonText, (mask & 8) != 0 ? null : onPositiveButtonClicked, (mask & 16) != 0 ? new ButtonStyle.Filled() : positiveButtonStyle, negativeButtonText, (mask & 64) != 0 ? null : onNegativeButtonClicked, (mask & 128) != 0 ? new ButtonStyle.Filled() : negativeButtonStyle, neutralButtonText, (mask & 512) != 0 ? null : onNeutralButtonClicked, (mask & 1024) != 0 ? new ButtonStyle.Filled() : neutralButtonStyle, (mask & 2048) != 0 ? false : fullWidthButtons, (mask & 4096) != 0 ? true : cancellable, (mask & 8192) != 0 ? false : critical);
        }

        /**
         * All eight text and style arguments must be non-null; only the three callbacks may be
         * null.
         */
        public TernaryDialog(String title, String text, String positiveButtonText, Function0<Unit> onPositiveButtonClicked, ButtonStyle positiveButtonStyle, String negativeButtonText, Function0<Unit> onNegativeButtonClicked, ButtonStyle negativeButtonStyle, String neutralButtonText, Function0<Unit> onNeutralButtonClicked, ButtonStyle neutralButtonStyle, boolean fullWidthButtons, boolean cancellable, boolean critical) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
            Intrinsics.checkNotNullParameter(positiveButtonStyle, "positiveButtonStyle");
            Intrinsics.checkNotNullParameter(negativeButtonText, "negativeButtonText");
            Intrinsics.checkNotNullParameter(negativeButtonStyle, "negativeButtonStyle");
            Intrinsics.checkNotNullParameter(neutralButtonText, "neutralButtonText");
            Intrinsics.checkNotNullParameter(neutralButtonStyle, "neutralButtonStyle");
            this.title = title;
            this.text = text;
            this.positiveButtonText = positiveButtonText;
            this.onPositiveButtonClicked = onPositiveButtonClicked;
            this.positiveButtonStyle = positiveButtonStyle;
            this.negativeButtonText = negativeButtonText;
            this.onNegativeButtonClicked = onNegativeButtonClicked;
            this.negativeButtonStyle = negativeButtonStyle;
            this.neutralButtonText = neutralButtonText;
            this.onNeutralButtonClicked = onNeutralButtonClicked;
            this.neutralButtonStyle = neutralButtonStyle;
            this.fullWidthButtons = fullWidthButtons;
            this.cancellable = cancellable;
            this.critical = critical;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getText() {
            return this.text;
        }

        public final String getPositiveButtonText() {
            return this.positiveButtonText;
        }

        public final Function0<Unit> getOnPositiveButtonClicked() {
            return this.onPositiveButtonClicked;
        }

        public final ButtonStyle getPositiveButtonStyle() {
            return this.positiveButtonStyle;
        }

        public final String getNegativeButtonText() {
            return this.negativeButtonText;
        }

        public final Function0<Unit> getOnNegativeButtonClicked() {
            return this.onNegativeButtonClicked;
        }

        public final ButtonStyle getNegativeButtonStyle() {
            return this.negativeButtonStyle;
        }

        public final String getNeutralButtonText() {
            return this.neutralButtonText;
        }

        public final Function0<Unit> getOnNeutralButtonClicked() {
            return this.onNeutralButtonClicked;
        }

        public final ButtonStyle getNeutralButtonStyle() {
            return this.neutralButtonStyle;
        }

        public final boolean isFullWidthButtons() {
            return this.fullWidthButtons;
        }

        public boolean isCancellable() {
            return this.cancellable;
        }

        @Override
        public boolean isCritical() {
            return this.critical;
        }

        /**
         * Checks the eleven object fields in constructor order and then the three flags together;
         * the first mismatch returns false.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TernaryDialog)) {
                return false;
            }
            TernaryDialog ternaryDialog = (TernaryDialog) other;
            if (!Intrinsics.areEqual(this.title, ternaryDialog.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, ternaryDialog.text)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.positiveButtonText, ternaryDialog.positiveButtonText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onPositiveButtonClicked, ternaryDialog.onPositiveButtonClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.positiveButtonStyle, ternaryDialog.positiveButtonStyle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.negativeButtonText, ternaryDialog.negativeButtonText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onNegativeButtonClicked, ternaryDialog.onNegativeButtonClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.negativeButtonStyle, ternaryDialog.negativeButtonStyle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.neutralButtonText, ternaryDialog.neutralButtonText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onNeutralButtonClicked, ternaryDialog.onNeutralButtonClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.neutralButtonStyle, ternaryDialog.neutralButtonStyle)) {
                return false;
            }
            if (this.fullWidthButtons != ternaryDialog.fullWidthButtons || this.cancellable != ternaryDialog.cancellable || this.critical != ternaryDialog.critical) {
                return false;
            }
            return true;
        }

        /**
         * The same fold with 31 over all fourteen fields in the order equals uses; each of the
         * three nullable callbacks contributes 0 when absent.
         */
        public int hashCode() {
            int result = (((((((this.title.hashCode() * 31) + this.text.hashCode()) * 31) + this.positiveButtonText.hashCode()) * 31) + (this.onPositiveButtonClicked != null ? this.onPositiveButtonClicked.hashCode() : 0)) * 31) + this.positiveButtonStyle.hashCode();
            int result2 = (((((((((((((((result * 31) + this.negativeButtonText.hashCode()) * 31) + (this.onNegativeButtonClicked != null ? this.onNegativeButtonClicked.hashCode() : 0)) * 31) + this.negativeButtonStyle.hashCode()) * 31) + this.neutralButtonText.hashCode()) * 31) + (this.onNeutralButtonClicked != null ? this.onNeutralButtonClicked.hashCode() : 0)) * 31) + this.neutralButtonStyle.hashCode()) * 31) + Boolean.hashCode(this.fullWidthButtons)) * 31) + Boolean.hashCode(this.cancellable);
            // The final step multiplies by 31 and adds 1231 when critical, or 1237 when not.
            return (result2 * 31) + Boolean.hashCode(this.critical);
        }

        /**
         * Output starts with Ternary and prints the two flags through isCancellable and
         * isCritical.
         */
        public String toString() {
            return "Ternary(title=" + this.title + ", text=" + this.text + ", positiveButtonText=" + this.positiveButtonText + ", onPositiveButtonClicked=" + this.onPositiveButtonClicked + ", positiveButtonStyle=" + this.positiveButtonStyle + ", negativeButtonText=" + this.negativeButtonText + ", onNegativeButtonClicked=" + this.onNegativeButtonClicked + ", negativeButtonStyle=" + this.negativeButtonStyle + ", neutralButtonText=" + this.neutralButtonText + ", onNeutralButtonClicked=" + this.onNeutralButtonClicked + ", neutralButtonStyle=" + this.neutralButtonStyle + ", fullWidthButtons=" + this.fullWidthButtons + ", isCancellable=" + isCancellable() + ", isCritical=" + isCritical() + ")";
        }
    }
}
