/*
 * Two composable dialogs share one look: a white background, a gray medium-weight title, a
 * body-medium message and navy medium-weight button text. InfoDialog lays out its content by hand
 * inside BasicAlertDialog and has a single button. ConfirmDismissDialog fills the slots of
 * AlertDialog and has two buttons. Neither dialog keeps its own visibility state, so the caller
 * shows one by composing it and hides it from the callbacks.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.garvivan.mwcapp.R

/**
 * The opt-in is needed because BasicAlertDialog is marked experimental in Material3, and this
 * dialog supplies its own title, message and button layout.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoDialog(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    buttonText: String,
    onDismiss: () -> Unit
) {
    // The caller's modifier comes before the background, so any padding the caller passes sits
    // outside the white area.
    BasicAlertDialog(
        onDismissRequest = { onDismiss() },
        modifier = modifier.background(Color.White)
    ) {
        // This uses a fresh Modifier rather than the parameter, so the 16dp inset always falls
        // inside the white background.
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = Color.Gray,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Medium)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(message, style = MaterialTheme.typography.bodyMedium)
            Spacer(modifier = Modifier.height(16.dp))

            // Filling the width with End arrangement pushes the lone button to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The button and an outside dismissal call the same onDismiss, so the caller
                // cannot tell them apart.
                TextButton(onClick = { onDismiss() }) {
                    Text(
                        buttonText,
                        color = colorResource(R.color.dark_navy),
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                    )
                }
            }
        }
    }
}

/**
 * A back press or outside tap calls only onDismissRequest. Each button calls its own callback
 * first and then onDismissRequest, so hiding the dialog stays in that one handler.
 */
@Composable
fun ConfirmDismissDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,

        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm()
                    onDismissRequest()
                }
            ) {
                // Confirm and dismiss labels use the same navy color and weight, so neither action
                // stands out over the other.
                Text(
                    text = confirmText,
                    color = colorResource(R.color.dark_navy),
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                )
            }
        },

        modifier = modifier.background(Color.White),

        dismissButton = {
            TextButton(
                onClick = {
                    onDismiss()
                    onDismissRequest()
                }
            ) {
                Text(
                    text = dismissText,
                    color = colorResource(R.color.dark_navy),
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                )
            }
        },

        title = {
            Text(
                text = title,
                color = Color.Gray,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Medium)
            )
        },

        text = {
            Text(message, style = MaterialTheme.typography.bodyMedium)
        },

        containerColor = Color.White
    )

}
