/*
 * Renders the My Journey schedule cards, with one public composable per ScheduleItem kind
 * (attendee, exhibitor, food, info, session). Each wraps its layout in ItemCard with the item's
 * time and, except for InfoItem, its colour. Taps are passed to caller-supplied lambdas, and no
 * state is kept here. Fixed labels come by key from the provider in LocalResourceProvider, while
 * names, titles and image URLs come from the item. Exhibitor and session cards are assembled from
 * private header and action-row pieces, and SessionItem uses SessionActionsStyle to choose where
 * the caller's access content goes. The last four composables are small standalone status boxes
 * and buttons.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.garvivan.mwcapp.R
import coil3.compose.AsyncImage
import unnamed.ScheduleItem

/**
 * Networking card with a header row (avatar, tag, name, company, job title) followed by an action
 * row with message, meeting and favourite buttons. Every button only calls back; the card itself
 * calls onClick.
 */
@Composable
fun AttendeeItem(
   item: ScheduleItem.TimedItem.Attendee,
   onMessageButtonClicked: () -> Unit,
   onMeetingButtonClicked: () -> Unit,
   onFavoriteClicked: () -> Unit,
   onClick: () -> Unit
) {
   // Read once here so that both rows share one provider for their keyed labels.
   val lg = LocalResourceProvider.current
   // item.color goes to Color's ULong constructor, which takes Compose's packed colour encoding.
   // The same conversion is used for the card and the tag, so the two colours stay matched.
   ItemCard(
      time = item.time,
      color = Color(item.color.toULong()),
      onClick = onClick
   ) {
      Row(
         modifier = Modifier,
         horizontalArrangement = Arrangement.Start,
         verticalAlignment = Alignment.Top
      ) {
         // The avatar and the text column use the same top padding, so their top edges line up
         // 12dp below the row top.
         val imageTopPadding = 12
         val imageAndTextSpacing = 8
         CircularAsyncImage(
            imageUrl = item.imageUrl,
            modifier = Modifier
               .padding(top = imageTopPadding.dp, end = imageAndTextSpacing.dp),
            showMask = item.hasPremiumVisuals,
            isExhibitor = item.isTeamMember
         )

         // With weight(1f), this column is measured after the avatar and gets only the width left
         // over from it.
         Column(
            modifier = Modifier
               .padding(top = imageTopPadding.dp)
               .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
         ) {
            Tag(text = lg.getString("myjourney.card.tag.networking"), color = Color(item.color.toULong()))
            CustomTitle(
               modifier = Modifier.padding(top = imageAndTextSpacing.dp),
               text = item.title
            )

            val innerVerticalPadding = 4

            Text(
               text = item.companyName,
               modifier = Modifier.padding(top = innerVerticalPadding.dp),
               color = Color.Gray,
               style = MaterialTheme.typography.bodyMedium
            )

            Text(
               text = item.jobTitle,
               modifier = Modifier.padding(top = innerVerticalPadding.dp),
               color = Color.Gray,
               style = MaterialTheme.typography.titleLarge.copy(
                  fontSize = 13.sp
               )
            )
         }
      }
      // The action row is emitted after the header row in ItemCard's content.
      Row(
         modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
         horizontalArrangement = Arrangement.Start,
         verticalAlignment = Alignment.CenterVertically
      ) {
         // Each text button has weight(1f) and the favourite button is unweighted. The favourite
         // button is measured first, and the two text buttons split the remaining width equally.
         RoundedCornerTextButton(
            modifier = Modifier.weight(1f),
            text = lg.getString("exhibitors.detail.message.button"),
            onClick = { onMessageButtonClicked() }
         )

         RoundedCornerTextButton(
            modifier = Modifier.weight(1f),
            text = lg.getString("exhibitors.detail.meeting.button"),
            onClick = { onMeetingButtonClicked() }
         )

         FavoriteIconButton(
            modifier = Modifier.padding(end = 8.dp),
            favorite = item.isFavorite, onClick = { onFavoriteClicked() }
         )
      }
   }
}

/**
 * Text-plus-icon link row with no own state. The caller's onClick decides what the link opens.
 */
@Composable
fun ButtonWithLink(buttonText: String, onClick: () -> Unit) {
   // clip comes before clickable so the ripple follows the 8dp rounded corners. padding comes
   // after clickable, so the 8dp vertical band is part of the touch target.
   Row(
      modifier = Modifier
         .clip(RoundedCornerShape(8.dp))
         .clickable(onClick = onClick)
         .padding(vertical = 8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
   ) {
      // This colour is resolved through the current Context and ContextCompat, not through
      // colorResource. It is shared by the text and the icon so they match.
      val greenTeal = Color(ContextCompat.getColor(LocalContext.current, R.color.green_teal))
      Text(
         text = buttonText,
         color = greenTeal,
         style = MaterialTheme.typography.titleLarge.copy(
            fontSize = 13.sp
         )
      )

      Icon(
         imageVector = Icons.Outlined.OpenInNew,
         contentDescription = buttonText,
         modifier = Modifier
            .padding(start = 4.dp)
            .size(18.dp),
         tint = greenTeal
      )
   }
}

/**
 * Bottom row of the exhibitor card. Exactly one weighted element fills the leading space, so the
 * favourite button stays at the end whether or not the map button is shown.
 */
@Composable
private fun ExhibitorActionsRow(
   item: ScheduleItem.TimedItem.Exhibitor,
   showGoToMap: Boolean,
   onFavoriteClicked: () -> Unit,
   onGoToMapClicked: () -> Unit
) {
   val lg = LocalResourceProvider.current
   Row(
      Modifier
         .fillMaxWidth()
         .padding(end = 8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
   ) {
      // When showGoToMap is false, the stand code takes the same weighted slot, with the same end
      // padding, in place of the map button.
      if (showGoToMap) {
         val modifier = Modifier
            .weight(1f)
            .padding(end = 8.dp)
         GoToMapButton(
            modifier = modifier,
            onGoToMapClicked = { onGoToMapClicked() }
         )
      } else {
         Text(
            modifier = Modifier
               .weight(1f)
               .padding(end = 8.dp),
            text = item.standCode,
            color = colorResource(id = R.color.dark_grey),
            style = MaterialTheme.typography.labelLarge,
         )
      }
      FavoriteIconButton(
         modifier = Modifier.padding(start = 8.dp),
         favorite = item.isFavorite,
         onClick = onFavoriteClicked
      )
   }
}

/**
 * Logo, tag and title on one line, with an optional location icon at the far end.
 */
@Composable
private fun ExhibitorHeader(item: ScheduleItem.TimedItem.Exhibitor) {
   Row(
      Modifier
         .padding(bottom = 8.dp)
         .fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
   ) {
      RoundedCornerAsyncImage(imageUrl = item.imageUrl)

      // The weighted column gets the width left after the logo and, when present, the location
      // icon.
      Column(
         modifier = Modifier
            .padding(top = 12.dp)
            .weight(1f),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start,
      ) {
         Tag(
            text = LocalResourceProvider.current.getString("myjourney.card.tag.exhibitor"),
            color = Color(item.color.toULong())
         )
         CustomTitle(
            modifier = Modifier.padding(top = 8.dp),
            text = item.title
         )
      }

      // An empty locationImageUrl leaves the icon out. The column then takes that width as well.
      if (item.locationImageUrl.isNotEmpty()) {
         val locationSize = 28
         val padding = 8

         // The padding wraps the 28dp size, so the icon takes 28+8 = 36dp of width and 8+28 = 36dp
         // of height.
         val modifier = Modifier
            .padding(top = padding.dp, end = padding.dp)
            .size(locationSize.dp)

         AsyncImage(
            model = item.locationImageUrl,
            contentDescription = item.locationName,
            modifier = modifier
         )
      }
   }
}

/**
 * showGoToMap defaults to true and is passed straight to ExhibitorActionsRow.
 */
@Composable
fun ExhibitorItem(
   item: ScheduleItem.TimedItem.Exhibitor,
   showGoToMap: Boolean = true,
   onFavoriteClicked: () -> Unit,
   onGoToMapClicked: () -> Unit,
   onClick: () -> Unit
) {
   ItemCard(
      time = item.time,
      color = Color(item.color.toULong()),
      onClick = onClick
   ) {
      Column(
         modifier = Modifier.fillMaxWidth(),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start,
      ) {
         ExhibitorHeader(item)
         ExhibitorActionsRow(
            item,
            showGoToMap = showGoToMap,
            onFavoriteClicked = onFavoriteClicked,
            onGoToMapClicked = onGoToMapClicked
         )
      }
   }
}

/**
 * Food-point card showing an image, tag, location name, food type, dietary icons and an optional
 * map button.
 */
@Composable
fun FoodItem(
   item: ScheduleItem.TimedItem.Food,
   showGoToMap: Boolean = true,
   onGoToMapClicked: () -> Unit,
   onClick: () -> Unit
) {
   ItemCard(
      time = item.time,
      color = Color(item.color.toULong()),
      onClick = onClick
   ) {
      Row(
         modifier = Modifier.fillMaxWidth(),
         horizontalArrangement = Arrangement.Start,
         verticalAlignment = Alignment.Top
      ) {
         val imageTopPadding = 12
         val imageAndTextSpacing = 8

         CardAsyncImage(
            imageUrl = item.imageUrl,
            modifier = Modifier
               .padding(top = imageTopPadding.dp, end = imageAndTextSpacing.dp),
         )
         Column(
            modifier = Modifier
               .padding(top = imageTopPadding.dp)
               .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
         ) {
            Tag(
               text = LocalResourceProvider.current.getString("myjourney.card.tag.food"),
               color = Color(item.color.toULong())
            )
            // The card's title slot shows locationName, not a separate item title.
            CustomTitle(
               modifier = Modifier.padding(top = imageAndTextSpacing.dp),
               text = item.locationName
            )

            val innerVerticalPadding = 4

            Text(
               modifier = Modifier.padding(top = innerVerticalPadding.dp),
               text = item.foodType,
               color = Color.Gray,
               style = MaterialTheme.typography.titleLarge.copy(
                  fontSize = 13.sp
               )
            )
         }

         // As in ExhibitorHeader, the icon appears only when locationImageUrl is non-empty, and it
         // takes 36dp by 36dp.
         if (item.locationImageUrl.isNotEmpty()) {
            val locationSize = 28
            val padding = 8

            val modifier = Modifier
               .padding(top = padding.dp, end = padding.dp)
               .size(locationSize.dp)

            AsyncImage(
               model = item.locationImageUrl,
               contentDescription = item.locationName,
               modifier = modifier
            )
         }
      }

      // When dietaryAvailabilities is empty, the row has no children, but its 4dp top padding
      // still adds 4dp of height.
      Row(
         modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth(),
         horizontalArrangement = Arrangement.Start,
         verticalAlignment = Alignment.Top
      ) {
         for (dietaryAvailability in item.dietaryAvailabilities) {
            // size(32.dp) comes before the end padding, so the 4dp sits inside each 32dp slot.
            // Each icon steps 32dp along the row; for example, three icons take 96dp.
            AsyncImage(
               model = dietaryAvailability.iconUrl,
               contentDescription = dietaryAvailability.name,
               modifier = Modifier
                  .size(32.dp)
                  .padding(end = 4.dp)
            )
         }
      }

      if (showGoToMap) {
         // The Row supplies RowScope so that weight(1f) can stretch the button across the card.
         Row {
            GoToMapButton(
               modifier = Modifier
                  .weight(1f)
                  .padding(top = 4.dp, end = 8.dp),
               onGoToMapClicked = onGoToMapClicked
            )
         }
      }
   }
}

/**
 * Text card with no colour argument. action defaults to a no-op and receives buttonUrl when the
 * link is tapped.
 */
@Composable
fun InfoItem(
   item: ScheduleItem.Info,
   action: (String) -> Unit = {}
) {
   ItemCard(time = item.time) {
      CustomTitle(
         modifier = Modifier.padding(top = 8.dp, end = 8.dp),
         text = item.title
      )
      Spacer(modifier = Modifier.height(8.dp))
      Text(
         text = item.description,
         modifier = Modifier.padding(end = 8.dp),
         style = MaterialTheme.typography.bodyMedium
      )

      // The link appears only if both its text and its URL are non-empty. If either is empty, the
      // card shows only the title and description.
      if (item.buttonText.isNotEmpty() && item.buttonUrl.isNotEmpty()) {
         ButtonWithLink(buttonText = item.buttonText) { action(item.buttonUrl) }
      }
   }
}

/**
 * Action row for the FullActionsWithContentBelow style. The weighted map button fills the space
 * before the calendar and favourite buttons.
 */
@Composable
private fun SessionActionRowFull(
   isFavorite: Boolean,
   onGoToMapClicked: () -> Unit,
   onAddToCalendarClicked: () -> Unit,
   onFavoriteClicked: () -> Unit
) {
   val lg = LocalResourceProvider.current
   Row(
      modifier = Modifier.padding(bottom = 8.dp, end = 8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
   ) {
      // weight(1f) comes before the 8dp end padding, so the gap to the calendar button counts as
      // part of the map button's weighted share.
      val modifier = Modifier
         .weight(1f)
         .padding(end = 8.dp)

      GoToMapButton(
         modifier = modifier,
         onGoToMapClicked = { onGoToMapClicked() }
      )

      IconActionButton(
         iconPainter = painterResource(id = R.drawable.ic_iconcalendaraddwhite),
         contentDescription = lg.getString("common.description.add_to_calendar"),
         alpha = 1f,
         action = { onAddToCalendarClicked() }
      )

      FavoriteIconButton(
         modifier = Modifier.padding(start = 8.dp),
         favorite = isFavorite,
         onClick = onFavoriteClicked
      )
   }
}

@Composable
private fun SessionHeaderRow(item: ScheduleItem.TimedItem.Session) {
   // The weighted title takes all the free width. SpaceBetween therefore has no free space to
   // distribute here.
   Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
   ) {
      Tag(
         text = LocalResourceProvider.current.getString("myjourney.card.tag.session"),
         color = Color(item.color.toULong())
      )

      // Session card header: a tag, then the title, then an optional location icon.
      Text(
         text = item.title,
         modifier = Modifier
            .padding(horizontal = 4.dp, vertical = 16.dp)
            .weight(1f)
            .padding(start = 8.dp),
         color = colorResource(id = R.color.standard_blue),
         // 13dp converted to sp so the text ignores the user's font scale
         fontSize = with(LocalDensity.current) { 13.dp.toSp() },
         style = MaterialTheme.typography.titleMedium,
      )

      if (item.locationImageUrl.isNotEmpty()) {
         val locationSize = 28

         // With this padding, the 28dp icon takes 36dp of width and 8+28+4 = 40dp of height.
         val modifier = Modifier
            .padding(
               top = 8.dp,
               end = 8.dp,
               bottom = 4.dp
            )
            .size(locationSize.dp)

         AsyncImage(
            model = item.locationImageUrl,
            contentDescription = item.locationName,
            modifier = modifier
         )
      }
   }
}

/**
 * Row for the InlineContentWithTwoActions style. The caller's content sits in a weighted Box, so
 * it gets the width left beside the calendar and favourite buttons, anchored at the top start.
 */
@Composable
private fun SessionInlineContentRow(
   isFavorite: Boolean,
   content: @Composable () -> Unit,
   onAddToCalendarClicked: () -> Unit,
   onFavoriteClicked: () -> Unit
) {
   Row(
      modifier = Modifier
         .fillMaxWidth()
         .padding(
            top = 8.dp,
            end = 8.dp,
            bottom = 8.dp
         ),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
   ) {
      Box(
         contentAlignment = Alignment.TopStart,
         modifier = Modifier.weight(1f)
      ) {
         content()
      }

      IconActionButton(
         iconPainter = painterResource(id = R.drawable.ic_iconcalendaraddwhite),
         contentDescription = LocalResourceProvider.current.getString("common.description.add_to_calendar"),
         alpha = 1f,
         action = { onAddToCalendarClicked() }
      )

      FavoriteIconButton(
         modifier = Modifier.padding(start = 8.dp),
         favorite = isFavorite,
         onClick = onFavoriteClicked
      )
   }
}

/**
 * Session card. style controls where accessContent appears and whether the map action is offered;
 * the default places it below a full action row.
 */
@Composable
fun SessionItem(
   item: ScheduleItem.TimedItem.Session,
   accessContent: @Composable () -> Unit,
   style: SessionActionsStyle = SessionActionsStyle.FullActionsWithContentBelow,
   onAddToCalendarClicked: () -> Unit,
   onFavoriteClicked: () -> Unit,
   onGoToMapClicked: () -> Unit,
   onClick: () -> Unit
) {
   ItemCard(
      time = item.time,
      color = Color(item.color.toULong()),
      onClick = onClick
   ) {
      Column(
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start,
      ) {
         SessionHeaderRow(item)
         // The title slot under the header shows locationName, because item.title is already shown
         // in SessionHeaderRow.
         CustomTitle(
            Modifier.padding(
               end = 8.dp,
               bottom = 8.dp
            ),
            item.locationName
         )
         when (style) {
            // Shows the map, calendar and favourite actions in one row, then renders accessContent
            // beneath that row.
            SessionActionsStyle.FullActionsWithContentBelow -> {
               SessionActionRowFull(
                  isFavorite = item.isFavorite,
                  onGoToMapClicked = onGoToMapClicked,
                  onAddToCalendarClicked = onAddToCalendarClicked,
                  onFavoriteClicked = onFavoriteClicked
               )
               accessContent()
            }

            // Renders accessContent inline in the action row. This branch has no map button, so
            // onGoToMapClicked is never used in it.
            SessionActionsStyle.InlineContentWithTwoActions -> {
               SessionInlineContentRow(
                  isFavorite = item.isFavorite,
                  content = accessContent,
                  onAddToCalendarClicked = onAddToCalendarClicked,
                  onFavoriteClicked = onFavoriteClicked
               )
            }
         }
      }
   }
}

/**
 * Thin wrapper around RoundedCornerTextButton that takes only a label and a click.
 */
@Composable
fun SessionItemRequestAccessUrl(text: String, onClick: () -> Unit) {
   RoundedCornerTextButton(
      text = text,
      onClick = onClick
   )
}

/**
 * Non-interactive status strip. It differs from SessionItemRequestRejected only in background,
 * icon and text colour.
 */
@Composable
fun SessionItemRequestPending(
   modifier: Modifier = Modifier,
   text: String,
   contentDescription: String
) {
   val verticalPadding = 8
   // The caller's modifier is applied first. The background is added after the padding, so the 8dp
   // top, 8dp end and 1dp bottom margins stay unpainted around the coloured strip.
   Box(
      modifier = modifier
         .padding(
            top = verticalPadding.dp,
            end = 8.dp,
            bottom = 1.dp
         )
         .fillMaxWidth()
         .background(colorResource(id = R.color.blue_snowy_cold)),
      contentAlignment = Alignment.TopStart
   ) {
      IconText(
         icon = ImageVector.vectorResource(id = R.drawable.ic_clock),
         text = text,
         contentDescription = contentDescription,
         color = colorResource(id = R.color.black)
      )
   }
}

/**
 * Same layout as SessionItemRequestPending, with a cross icon, a rose text colour and a
 * cherry-blossom background.
 */
@Composable
fun SessionItemRequestRejected(
   modifier: Modifier = Modifier,
   text: String,
   contentDescription: String
) {
   val verticalPadding = 8
   Box(
      modifier = modifier
         .padding(
            top = verticalPadding.dp,
            end = 8.dp,
            bottom = 1.dp
         )
         .fillMaxWidth()
         .background(colorResource(id = R.color.pink_cherry_blossom)),
      contentAlignment = Alignment.TopStart
   ) {
      IconText(
         icon = ImageVector.vectorResource(id = R.drawable.ic_red_close),
         text = text,
         contentDescription = contentDescription,
         color = colorResource(id = R.color.pink_rose)
      )
   }
}

/**
 * Same shape as SessionItemRequestAccessUrl, except that onClick defaults to a no-op, so the
 * button can be shown without any action.
 */
@Composable
fun SessionItemReviewYourPass(text: String, onClick: () -> Unit = { }) {
   RoundedCornerTextButton(
      text = text,
      onClick = onClick
   )
}
