/*
 * Shows a full-screen error state with a back button, a title, a message and a retry button.
 * ErrorScreen connects the view model's checkStateAndRefresh to the back button and its reload to
 * the retry button. ErrorScreenContent holds only the layout and takes both actions as plain
 * callbacks. Its text is looked up by key through LocalResourceProvider, so a provider must be
 * present in the composition.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvivan.mwcapp.R

@Composable
fun ErrorScreen(myJourneyUIStateViewModel: MyJourneyUiStateViewModel) {
    ErrorScreenContent(
        onClose = myJourneyUIStateViewModel::checkStateAndRefresh,
        onRetry = myJourneyUIStateViewModel::reload,
    )
}

/**
 * Both callbacks default to no-ops, so the content can be composed without a view model.
 */
@Composable
fun ErrorScreenContent(
    onClose: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    val resources: ComposeResourceProvider = LocalResourceProvider.current
    // background comes before systemBarsPadding in the modifier chain, so the white fills the area
    // behind the system bars while the content is inset from them. The scroll lets the column grow
    // taller than the screen.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
                .verticalScroll(state = rememberScrollState())
                .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // align(Alignment.Start) overrides the column's centered alignment for this button only.
        GoBackButton(
            modifier = Modifier.padding(4.dp).align(Alignment.Start),
            onClick = { onClose.invoke() },
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = resources.getString("myjourney.error.title"),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = colorResource(R.color.dark_navy),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp),
        )
        Text(
            text = resources.getString("myjourney.error.message"),
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
            color = colorResource(R.color.gray),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.weight(1f))
        // Retry passes control back through onRetry, which ErrorScreen binds to the view model's
        // reload.
        RoundedCornerTextButton(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
            text = resources.getString("common.alert.button_RETRY"),
            textColor = Color.White,
            containerColor = colorResource(id = R.color.green_teal),
            onClick = {
                onRetry.invoke()
            },
        )
    }
}
