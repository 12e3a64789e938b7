/*
 * Renders the app's dialog kinds (loading, informative, binary, ternary and single-choice) from
 * DialogModel subtypes, with shared title and text composables. Each button routes through a
 * private handler that runs the model's own callback if one is set and otherwise calls the
 * caller's onClose, so a set callback replaces the automatic close. The isCancellable flag maps to
 * both back-press and outside-click dismissal. TernaryDialog is built on MyDialog, a Surface
 * styled with AlertDialogDefaults, while the others use material3 AlertDialog. SingleChoiceDialog
 * keeps the picked index in a remembered MutableIntState that the radio list writes and the
 * confirm button reads.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Only TernaryDialog uses these here: 24dp around the whole content, then 16dp under the title and
 * 24dp under the text, which sets the gap above the button row.
 */
val DefaultPadding = PaddingValues(24.dp)
val TitlePadding = PaddingValues(bottom = 16.dp)
val TextPadding = PaddingValues(bottom = 24.dp)
val ButtonPadding = PaddingValues(horizontal = 8.dp, vertical = 12.dp)

/**
 * Bare dialog frame for free-form content. It uses the same shape, container color and tonal
 * elevation as AlertDialog, so it matches the other dialogs. The modifier is applied to the
 * Surface, not to the Dialog window.
 */
@Composable
fun MyDialog(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    isCancellable: Boolean = true,
    content: @Composable () -> Unit,
) {
    // With isCancellable false, back press and outside taps do not dismiss, so onClose is reached
    // only through the content's own controls.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            dismissOnBackPress = isCancellable,
            dismissOnClickOutside = isCancellable,
        ),
    ) {
        Surface(
            modifier = modifier,
            shape = AlertDialogDefaults.shape,
            color = AlertDialogDefaults.containerColor,
            tonalElevation = AlertDialogDefaults.TonalElevation,
        ) {
            content()
        }
    }
}


/**
 * A non-interactive progress dialog with no close callback of its own, so it stays shown until the
 * caller stops composing it.
 */
@Composable
fun LoadingDialog(
    data: DialogModel.LoadingDialog,
    modifier: Modifier = Modifier,
) {
    // Dismiss requests run an empty lambda, so even when isCancellable lets back press or an
    // outside tap request dismissal, nothing is called here.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = data.isCancellable,
            dismissOnClickOutside = data.isCancellable
        )
    ) {
        Surface(
            modifier = modifier,
            shape = AlertDialogDefaults.shape,
            color = AlertDialogDefaults.containerColor,
            tonalElevation = AlertDialogDefaults.TonalElevation,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title and description are each optional. Each one present adds an 8dp gap
                // after it, so with both null the column holds only the spinner.
                data.title?.let {
                    DialogTitle(title = it)
                    sizedSpacer(height = 8.dp)
                }
                data.description?.let {
                    DialogText(text = it)
                    sizedSpacer(height = 8.dp)
                }
                // Centered inside the start-aligned column, with 32dp padding on every side.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(32.dp)
                )
            }
        }
    }
}

@Composable
fun InformativeDialog(
    data: DialogModel.InformativeDialog,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val resources = LocalContext.current.resources
    // A single confirm button and no dismiss button. With fullWidthButton the button fills the
    // dialog's width; otherwise it takes its natural size.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            AppButton(
                text = data.buttonText,
                modifier = if (data.fullWidthButton) Modifier.fillMaxWidth() else Modifier,
                style = data.buttonStyle,
                onClick = { onInformativeButtonClick(data, onClose) },
            )
        },
        modifier = modifier,
        title = { informativeDialogTitle(data) },
        text = { informativeDialogText(data) },
        properties = DialogProperties(
            dismissOnBackPress = data.isCancellable,
            dismissOnClickOutside = data.isCancellable
        ),
    )
}

@Composable
fun BinaryDialog(
    data: DialogModel.BinaryDialog,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Confirm is the positive button and dismiss the negative one. A null icon and a blank title
    // (empty or only whitespace) pass null slots, so AlertDialog leaves no space for them.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            AppButton(
                text = data.positiveButtonText,
                modifier = if (data.isFullWidthButtons) Modifier.fillMaxWidth() else Modifier,
                style = data.positiveButtonStyle,
                onClick = { onBinaryConfirmClick(data, onClose) },
            )
        },
        modifier = modifier,
        dismissButton = {
            AppButton(
                text = data.negativeButtonText,
                modifier = if (data.isFullWidthButtons) Modifier.fillMaxWidth() else Modifier,
                style = data.negativeButtonStyle,
                onClick = { onBinaryDismissClick(data, onClose) },
            )
        },
        icon = data.icon?.let { { binaryDialogIcon(it) } },
        title = if (!data.title.isBlank()) {
            { binaryDialogTitle(data) }
        } else null,
        text = { binaryDialogText(data) },
        properties = DialogProperties(
            dismissOnBackPress = data.isCancellable,
            dismissOnClickOutside = data.isCancellable
        ),
    )
}

/**
 * Three buttons on one row: neutral on the left, and negative then positive on the right.
 */
@Composable
fun TernaryDialog(
    data: DialogModel.TernaryDialog,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MyDialog(
        onClose = onClose,
        modifier = modifier,
        isCancellable = data.isCancellable
    ) {
        Column(
            modifier = Modifier.padding(DefaultPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DialogTitle(title = data.title, modifier = Modifier.padding(TitlePadding))

            DialogText(text = data.text, modifier = Modifier.padding(TextPadding))

            // The button order here sets the on-screen order, and each button keeps its own
            // handler.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                AppButton(
                    text = data.neutralButtonText,
                    modifier = if (data.isFullWidthButtons) Modifier.weight(1f) else Modifier,
                    style = data.neutralButtonStyle,
                    onClick = { onTernaryButton1Click(data, onClose) },
                )

                // A weight-1 spacer fills the free width, pushing the second and third buttons to
                // the end. With isFullWidthButtons, each button also gets weight 1, so the row
                // splits into four equal shares and the spacer takes one quarter.
                Spacer(modifier = Modifier.weight(1f))

                AppButton(
                    text = data.negativeButtonText,
                    modifier = if (data.isFullWidthButtons) Modifier.weight(1f) else Modifier,
                    style = data.negativeButtonStyle,
                    onClick = { onTernaryButton2Click(data, onClose) },
                )

                AppButton(
                    text = data.positiveButtonText,
                    modifier = if (data.isFullWidthButtons) Modifier.weight(1f) else Modifier,
                    style = data.positiveButtonStyle,
                    onClick = { onTernaryButton3Click(data, onClose) },
                )
            }
        }
    }
}

/**
 * Picking an option only changes local state. The model learns the choice only when confirm is
 * pressed, and the dismiss button closes without reporting.
 */
@Composable
fun SingleChoiceDialog(
    data: DialogModel.SingleChoiceDialog,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on selectedOptionPosition, so the user's pick survives recomposition but resets if the
    // model brings a new starting position. A position outside the options' range leaves no radio
    // checked, and confirm then reports that value as is.
    val selectedIndex = remember(data.selectedOptionPosition) {
        mutableIntStateOf(data.selectedOptionPosition)
    }

    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { singleChoiceConfirmButton(data, selectedIndex, onClose) },
        modifier = modifier,
        dismissButton = { singleChoiceDismissButton(data, onClose) },
        title = { singleChoiceTitle(data) },
        text = { singleChoiceList(data, selectedIndex) },
    )
}

/**
 * invoke() returns Unit, never null, so onDismiss runs only when onButtonClicked is null. When the
 * callback is set, closing is left to it. The five handlers below follow the same rule for their
 * own callbacks.
 */
private fun onInformativeButtonClick(
    dialogData: DialogModel.InformativeDialog,
    onDismiss: () -> Unit,
) {
    dialogData.onButtonClicked?.invoke() ?: onDismiss()
}

private fun onBinaryConfirmClick(
    dialogData: DialogModel.BinaryDialog,
    onDismiss: () -> Unit,
) {
    dialogData.onPositiveButtonClicked?.invoke() ?: onDismiss()
}

private fun onBinaryDismissClick(
    dialogData: DialogModel.BinaryDialog,
    onDismiss: () -> Unit,
) {
    dialogData.onNegativeButtonClicked?.invoke() ?: onDismiss()
}

private fun onTernaryButton1Click(
    dialogModel: DialogModel.TernaryDialog,
    onDismiss: () -> Unit,
) {
    dialogModel.onNeutralButtonClicked?.invoke() ?: onDismiss()
}

private fun onTernaryButton2Click(
    dialogModel: DialogModel.TernaryDialog,
    onDismiss: () -> Unit,
) {
    dialogModel.onNegativeButtonClicked?.invoke() ?: onDismiss()
}

private fun onTernaryButton3Click(
    dialogModel: DialogModel.TernaryDialog,
    onDismiss: () -> Unit,
) {
    dialogModel.onPositiveButtonClicked?.invoke() ?: onDismiss()
}

/**
 * Reports the current index first and only then closes, so onOptionSelected always runs before
 * onDismiss.
 */
private fun onSingleChoiceConfirm(
    dialogData: DialogModel.SingleChoiceDialog,
    onDismiss: () -> Unit,
    selectedIndex: MutableIntState,
) {
    dialogData.onOptionSelected(selectedIndex.intValue)
    onDismiss()
}

private fun onSingleChoiceDismiss(onDismiss: () -> Unit) {
    onDismiss()
}

/**
 * Any tap sets the state to that option's index, so a checked radio is never unchecked; choosing
 * another option is the only way to change it.
 */
private fun selectChoice(index: Int, state: MutableIntState, isSelected: Boolean) {
    state.intValue = index
}


/**
 * Full width is added after the caller's modifier, so the centered text is centered across the
 * whole dialog even when padding is passed in.
 */
@Composable
fun DialogTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier.fillMaxWidth(),
        text = title,
        color = AppTheme.colors.primaryTextColor,
        style = AppTheme.typography.dialogTitle,
        textAlign = TextAlign.Center,
    )
}

/**
 * Same layout as DialogTitle, but start-aligned and using the text style.
 */
@Composable
fun DialogText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier.fillMaxWidth(),
        text = text,
        color = AppTheme.colors.primaryTextColor,
        style = AppTheme.typography.dialogText,
        textAlign = TextAlign.Start,
    )
}

/**
 * The icon has a null content description, so accessibility services treat it as decorative. Its
 * tint comes from the app theme, not from the drawable.
 */
@Composable
private fun binaryDialogIcon(@DrawableRes icon: Int) {
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        tint = AppTheme.colors.primaryIconColor
    )
}

@Composable
private fun binaryDialogTitle(dialogData: DialogModel.BinaryDialog) {
    DialogTitle(title = dialogData.title)
}

@Composable
private fun binaryDialogText(dialogData: DialogModel.BinaryDialog) {
    DialogText(text = dialogData.text)
}

@Composable
private fun informativeDialogTitle(dialogData: DialogModel.InformativeDialog) {
    DialogTitle(title = dialogData.title)
}

@Composable
private fun informativeDialogText(dialogData: DialogModel.InformativeDialog) {
    DialogText(text = dialogData.text)
}

@Composable
private fun singleChoiceTitle(dialogData: DialogModel.SingleChoiceDialog) {
    DialogTitle(title = dialogData.title)
}

/**
 * Optional text, then a 16dp gap, then one radio row per option. Each row's checked state comes
 * from comparing its index with the shared state, so exactly one row is checked when the index is
 * in range.
 */
@Composable
private fun singleChoiceList(
    dialogData: DialogModel.SingleChoiceDialog,
    selectedIndex: MutableIntState,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null text skips the text but keeps the 16dp gap above the options.
        dialogData.text?.let {
            DialogText(text = it)
        }

        sizedSpacer(height = 16.dp)

        dialogData.options.forEachIndexed { index, option ->
            RadioButtonSelectableText(
                text = option,
                checked = selectedIndex.intValue == index,
                onCheckChanged = {
                    selectChoice(index, selectedIndex, it)
                },
            )
        }
    }
}

/**
 * Reads selectedIndex only when clicked, so it reports whatever the list last wrote rather than
 * the value at composition time.
 */
@Composable
private fun singleChoiceConfirmButton(
    dialogData: DialogModel.SingleChoiceDialog,
    selectedIndex: MutableIntState,
    onDismiss: () -> Unit,
) {
    AppButton(
        text = dialogData.positiveButtonText,
        style = ButtonStyle.Text(),
        onClick = {
            onSingleChoiceConfirm(dialogData, onDismiss, selectedIndex)
        }
    )
}

/**
 * Always closes and never calls onOptionSelected, so any pick made in the list is dropped.
 */
@Composable
private fun singleChoiceDismissButton(
    dialogData: DialogModel.SingleChoiceDialog,
    onDismiss: () -> Unit,
) {
    AppButton(
        text = dialogData.negativeButtonText,
        style = ButtonStyle.Text(),
        onClick = {
            onSingleChoiceDismiss(onDismiss)
        }
    )
}
