/*
 * Adds home-screen banners to a lazy list as one item per banner, choosing a layout by banner
 * kind. Profile-photo banners show styled text beside an icon, with the Spanned text's bold spans
 * turned into bold text in the theme's primary color. Ad banners show a clickable, bordered image
 * that reports its first visibility through the caller's callback. That callback receives no
 * banner data, so it cannot tell which ad was shown.
 */
package app.core

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R

/**
 * Inner padding of the photo banner's row. The same amount is subtracted from that banner's outer
 * padding, so its content inset still totals screenPadding, matching the ad banner's.
 */
private val bannerPadding = 8.dp

fun LazyListScope.addHomeBanners(
    banners: EventList<HomeBanner>,
    onFixedAdBannerVisible: () -> Unit,
) {
    // Banners appear in the list in the order the EventList yields them.
    for (banner in banners) {
        homeBannerItem(banner, onFixedAdBannerVisible)
    }
}

private fun LazyListScope.homeBannerItem(
    banner: HomeBanner,
    onFixedAdBannerVisible: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (banner) {
        is HomeBanner.AddPhotoBanner -> item(key = "Add profile photo banner") {
            AddProfilePhotoBanner(
                text = banner.text,
                onClick = { banner.onClick() },
                modifier = modifier.padding(
                    AppTheme.spacing.screenPadding - bannerPadding,
                ),
            )
        }

        is HomeBanner.AdBanner -> item(key = "Add advertisement banner, ${banner.description}") {
            ImageBanner(
                imageUrl = banner.imageUrl,
                contentDescription = banner.description,
                onVisible = onFixedAdBannerVisible,
                onClick = { banner.onClick() },
                modifier = modifier.padding(
                    AppTheme.spacing.screenPadding,
                ),
            )
        }
    }
}

@Composable
private fun AddProfilePhotoBanner(
    text: Spanned,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppTheme.spacing.medium))
            .clickable(onClick = onClick)
            .padding(bannerPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text.spannedToStyledAnnotatedString(),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        sizedSpacer(width = AppTheme.spacing.small)
        AppImage(
            image = AppImageSource.ResourceSource(R.drawable.ic_add_photo),
            contentDescription = null,
            modifier = Modifier.height(64.dp),
        )
    }
}

@Composable
private fun ImageBanner(
    imageUrl: String,
    contentDescription: String,
    onVisible: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val cornerRadius = AppTheme.spacing.large
    AppImage(
        image = AppImageSource.UrlSource(imageUrl, true),
        contentDescription = contentDescription,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .border(1.dp, AppTheme.colors.outline, RoundedCornerShape(cornerRadius))
            .onFirstVisible(callback = onVisible),
        shape = ImageRequestOptions.PlaceholderOptions(cornerRadius),
        contentScale = ContentScale.Crop,
    )
}
@Composable
private fun Spanned.spannedToStyledAnnotatedString(): AnnotatedString {
    val spanned = this // Input Spanned
    // toString drops the spans, but character offsets are unchanged, so applyBoldSpans can reuse
    // the Spanned offsets directly.
    val text = spanned.toString()
    val boldColor = AppTheme.colors.primary
    return buildAnnotatedString {
        append(text)

        applyBoldSpans(spanned, boldColor)
    }
}

private fun AnnotatedString.Builder.applyBoldSpans(
    spanned: Spanned,
    color: Color,
) {
    spanned.getSpans(0, spanned.length, StyleSpan::class.java).forEach { span ->
        if (span.style == Typeface.BOLD) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            addStyle(SpanStyle(color = color, fontWeight = FontWeight.Bold), start, end)
        }
    }
}
