/*
 * Shows an informative error dialog with a localized title and accept button, where pressing the
 * button dismisses the dialog through the same requester that showed it.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public abstract class ErrorAlerts {
    public static final void showErrorAlert(DialogRequester dialogRequester, String text) {
        // These checks throw NullPointerException naming the argument when the requester or text
        // is null.
        Intrinsics.checkNotNullParameter(dialogRequester, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        String title = StringResources.getString("common.alert.title_error");
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String buttonText = StringResources.getString("common.alert.button_ACCEPT");
        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
        dialogRequester.show(new DialogModel.InformativeDialog(title, text, buttonText, new Function0() {
            @Override
            public final Object invoke() {
                return ErrorAlerts.closeDialog(dialogRequester);
            }
        }, null, false, false, false, 240, null));
    }

    /**
     * Returns Unit so it can be the result of the dialog's Function0 button callback.
     */
    public static final Unit closeDialog(DialogRequester dialogRequester) {
        dialogRequester.dismissDialog();
        return Unit.INSTANCE;
    }
}
