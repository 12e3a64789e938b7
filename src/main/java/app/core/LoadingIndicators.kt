/*
 * Provides three Compose progress spinners, all drawn in the dark_navy color resource: a plain
 * one, one centered inside a Column that fills its parent, and a fixed 24 dp one.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = colorResource(R.color.dark_navy))
}

@Composable
fun MaxSizeLoadingIndicator(modifier: Modifier = Modifier) {
    // The caller's modifier goes on the Column, with fillMaxSize added after it. The inner spinner
    // gets none.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingIndicator()
    }
}

@Composable
fun SmallLoadingIndicator(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, with a 24 dp size chained after it.
    CircularProgressIndicator(
        modifier = modifier.size(24.dp),
        color = colorResource(R.color.dark_navy)
    )
}
