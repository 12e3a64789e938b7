/*
 * Shared Compose building blocks for the journey screens: buttons, a tag, titles, an icon-and-text
 * row, and remote images. Most of them share the same look: a 38dp height, 8dp rounded corners,
 * 13sp text and the green_teal colour resource. Every image composable goes through
 * CardAsyncImage, which loads a URL with Coil's AsyncImage and shows a placeholder drawable when
 * loading fails. RoundedCornerAsyncImage and CircularAsyncImage wrap it in a clipped, bordered
 * 82dp box. GoToMapButton is a preset of TextIconButton, and every composable here is stateless,
 * with click handling passed in as lambdas.
 */
package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil3.compose.AsyncImage
import com.garvivan.mwcapp.R

/**
 * One localized string serves as both the visible label and the icon's content description, so
 * screen readers hear the same words that are shown. Passing outlined = true gives the button a
 * 1dp green_teal border at 15% alpha.
 */
@Composable
fun GoToMapButton(modifier: Modifier = Modifier,onGoToMapClicked: () -> Unit) {
    val text: String = LocalResourceProvider.current.getString("myjourney.card.go_to_map")
    TextIconButton(
        modifier = modifier,
        text = text,
        contentDescription = text,
        imageVector = ImageVector.vectorResource(R.drawable.ic_vector_location),
        outlined = true,
        onClick = { onGoToMapClicked() },
    )
}

@Composable
fun HeaderTitle(modifier: Modifier = Modifier, text: String,) {
    // The colour is read from the dark_navy resource through ContextCompat rather than from
    // MaterialTheme's colour scheme, so changing the theme's colours does not change it.
    Text(
        modifier = modifier,
        text = text,
        color = Color(ContextCompat.getColor(LocalContext.current, R.color.dark_navy)),
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * The contentDescription parameter defaults to the text, so the icon is announced with the same
 * words as the label. Pass null to keep a purely decorative icon out of accessibility. The single
 * color value tints both the icon and the text.
 */
@Composable
fun IconText(modifier: Modifier = Modifier, icon: ImageVector, text: String, contentDescription: String? = text, color: Color) {
    Row(
        modifier = modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.padding(end = 8.dp),
            tint = color
        )
        // Only the text is centred vertically. The icon keeps the Row's default top alignment, so
        // with a taller text style the icon sits at the top of the row.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = color,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 13.sp
            ),
        )
    }
}

/**
 * The button fills the available width at a fixed 38dp height. Because its content padding is
 * zero, the text's own 4dp padding is the only inset. With maxLines = 1 and no overflow setting,
 * long labels are clipped rather than ellipsized. Only the container colour is overridden, so a
 * disabled button falls back to the default disabled colours of buttonColors.
 */
@Composable fun PrimaryTextButton(modifier: Modifier = Modifier,
                                  text: String, enabled: Boolean = true,
                                  onClick: () -> Unit = {}
) {
    Button(onClick = onClick,
        modifier = modifier
            .height(38.dp)
            .fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(ContextCompat.getColor(LocalContext.current, R.color.green_teal)),
        ), contentPadding = PaddingValues(0.dp)) {
        Text(
            modifier = Modifier
                .padding(4.dp),
            text = text,
            color = Color.White,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 13.sp
            ))
    }
}

@Composable fun RoundedCornerAsyncImage(modifier: Modifier = Modifier, imageUrl: String) {
    // Padding comes before size, so the 82dp square sits 12dp below the top and 8dp from the end
    // of the space the caller gives it. Clip and border use the same 8dp shape, so the 0.5dp
    // outline follows the rounded corners.
    Box(modifier = modifier
        .padding(
            top=12.dp, end=8.dp)
        .size(82.dp)
        .clip(RoundedCornerShape(8.dp))
        .border(0.5.dp,
            colorResource(R.color.green_teal).copy(alpha = 0.3f),
            shape = RoundedCornerShape(8.dp)),
        ) {
        CardAsyncImage(imageUrl = imageUrl)
    }
}

/**
 * Default parameters are evaluated in order, so containerColor is derived from whatever textColor
 * the caller passes. For example, textColor = Color.Red with no containerColor gives red text on
 * red at 25% alpha. Unlike PrimaryTextButton, this button adds 8dp of end padding and has no
 * enabled parameter.
 */
@Composable
fun RoundedCornerTextButton(modifier: Modifier = Modifier,
                            text: String, textColor: Color = colorResource(R.color.green_teal),
                            containerColor: Color = textColor.copy(alpha = 0.25f),
                            onClick: () -> Unit = {}
) {
    Button(onClick = onClick,
        modifier = modifier
            .padding(end = 8.dp)
            .height(38.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
        ), contentPadding = PaddingValues(0.dp)) {
        Text(
            modifier = Modifier
                .padding(4.dp),
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 13.sp
            ))
    }
}

/**
 * The pill background is the given colour at 25% alpha, while the text uses the full colour. The
 * text stays on one line and is ellipsized when it is too long.
 */
@Composable
fun Tag(modifier: Modifier = Modifier, text: String, color: Color) {
    Box(
        modifier = modifier
            .background(color.copy(alpha = 0.25f), CircleShape)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = color,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 13.sp
            ),
        )
    }
}

/**
 * The container is transparent, so only the label, the trailing icon and the optional outline are
 * visible. Unlike the other buttons here, it does not fill the width and wraps its content.
 */
@Composable
fun TextIconButton(modifier: Modifier = Modifier,
                   text: String, contentDescription: String, imageVector: ImageVector,
                   outlined: Boolean = false, onClick: () -> Unit
) {
    // The green is resolved once and shared by the border, the label and the icon tint, so these
    // three always match.
    val green = Color(
        ContextCompat.getColor(LocalContext.current, R.color.green_teal))
    Button(onClick = onClick,
        modifier = modifier
            .height(38.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor =  Color.Transparent,
        ),
        border = if(outlined) BorderStroke(1.dp, green.copy(alpha = 0.15f)) else null,
        contentPadding = PaddingValues(8.dp)) {
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.padding(end=4.dp),
                text = text,
                color = green,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = 13.sp
                ),
            )
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = Modifier.size(20.dp),
                tint = green
            )
        }
    }
}

/**
 * ContentScale.Inside only scales images down and never enlarges them, so a small image stays
 * centred at its own size inside the 82dp square. The content description is the same fixed string
 * for every image.
 */
@Composable
fun CardAsyncImage(modifier: Modifier = Modifier, imageUrl: String) {
    val placeholderPainter = painterResource(id = R.drawable.ic_placeholder_nopic)
    AsyncImage(
        model = imageUrl,
        contentDescription = "Image from URL",
        modifier = modifier
            .size(82.dp)
            .clip(RoundedCornerShape(8.dp)),
        error = placeholderPainter, // error placeholder != loading placeholder
        contentScale = ContentScale.Inside
    )
}

@Composable
fun CircularAsyncImage(imageUrl: String, modifier: Modifier = Modifier, showMask: Boolean = false, isExhibitor: Boolean = false) {
    // Children are drawn in order: the photo first, then the mask, then the exhibitor marker, so
    // each later layer covers the earlier ones. The outline is drawn only when no mask is shown.
    Box(modifier = modifier
        .size(82.dp)
        .clip(CircleShape)
        .then(
            // Apply border here, only when 'showMask' is false
            if (!showMask) {
                Modifier.border(1.dp, colorResource(R.color.green_teal).copy(alpha = 0.3f), CircleShape)
            } else {
                Modifier
            }
        ), contentAlignment = Alignment.TopStart) {
        // Load image asynchronously
        CardAsyncImage(imageUrl=imageUrl)
        // overlay the mask
        if(showMask) {
            // The mask is the same 82dp size as the box, so the BottomEnd alignment does not
            // offset it. It covers the whole circle.
            Image(painter = painterResource(id = R.drawable.photo_mask),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(82.dp)
                    .clip(shape = CircleShape)
            )
        }
        // overlay the exhibitor marker
        if(isExhibitor) {
            // This marker is drawn after the mask, so when both flags are set it sits on top of
            // the mask.
            Image(painter = painterResource(id = R.drawable.exhibitor_profile),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(82.dp)
                    .clip(shape = CircleShape)
            )
        }
    }
}

/**
 * The title wraps to at most two lines, then ends with an ellipsis. It uses the titleLarge style
 * at 15sp in dark_navy.
 */
@Composable
fun CustomTitle(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        color = Color(
            ContextCompat.getColor(LocalContext.current, R.color.dark_navy)),
        style = MaterialTheme.typography.titleLarge.copy(
            fontSize = 15.sp
        ),
    )
}

@Composable
fun GoBackButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // IconButton supplies the touch target and the click handling. The icon itself comes from
    // MyJourneyIcons.BackIconComposable.
    IconButton(onClick = onClick, modifier=modifier) {
        MyJourneyIcons.BackIconComposable()
    }
}
