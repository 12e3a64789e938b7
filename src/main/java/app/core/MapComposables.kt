/*
 * Renders a Mapbox map in Compose from a camera position, ornament flags and a marker list, and
 * can swap the global Mapbox access token while the map is shown. mapComposable saves the current
 * token, applies any custom token in a disposable effect, and then hands off to mapContent.
 * mapContent keeps saveable viewport and map state and moves the camera when the requested
 * position differs from the one shown. It also draws the ornaments and point markers. The camera
 * helpers turn Coordinates into Mapbox points, longitude first.
 */
package app.core

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.common.MapboxOptions
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.annotation.generated.PointAnnotation
import com.mapbox.maps.extension.compose.annotation.generated.PointAnnotationState
import com.mapbox.maps.extension.compose.ornaments.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.MapScaleBarScope
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import kotlinx.collections.immutable.persistentListOf

fun configureViewportState(mapCameraPosition: MapCameraPosition, viewportState: MapViewportState) {
    viewportState.setCameraOptions { configureCameraOptions(mapCameraPosition, this) }
}

/**
 * The center is always set, but zoom is set only when the position carries one, so a null zoom
 * leaves the builder's zoom unset.
 */
fun configureCameraOptions(mapCameraPosition: MapCameraPosition, builder: CameraOptions.Builder) {
    builder.center(toMapboxPoint(mapCameraPosition.coordinates))
    if (mapCameraPosition.zoom != null) {
        builder.zoom(mapCameraPosition.zoom!!.level)
    }
}

fun hasCameraChanged(mapCameraPosition: MapCameraPosition, state: CameraState?): Boolean {
    return isCameraChanged(mapCameraPosition, state)
}

fun centerToPoint(coordinates: Coordinates): Point {
    return toMapboxPoint(coordinates)
}

// True unless the camera already shows the position's center and zoom.
fun isCameraChanged(mapCameraPosition: MapCameraPosition, state: CameraState?): Boolean {
    // A null camera state makes state?.center null, so the result is true. A position with no
    // zoom, compared with a shown zoom of 12.0, gives 12.0 != null and also counts as changed.
    return state?.center != toMapboxPoint(mapCameraPosition.coordinates) ||
        state?.zoom != mapCameraPosition.zoom?.level
}

/**
 * Mapbox points take longitude before latitude, so passing the values in Coordinates order would
 * swap the axes.
 */
fun toMapboxPoint(coordinates: Coordinates): Point =
    Point.fromLngLat(coordinates.longitude, coordinates.latitude)

private fun fetchAccessToken(): String {
    return MapboxOptions.accessToken
}

// Applies a custom token; the returned effect restores the saved token on dispose.
private fun setAccessTokenEffect(
    source: AccessTokenSource,
    token: String,
    scope: DisposableEffectScope
): DisposableEffectResult {
    // Default leaves the global token as it is, so disposing later writes back the same token that
    // was saved.
    when (source) {
        AccessTokenSource.Default -> {

        }

        is AccessTokenSource.Custom -> {
            MapboxOptions.accessToken = source.token
        }
    }
    return AccessTokenEffect(token)
}

@Composable
fun mapComposable(
    cameraState: MapCameraPosition,
    modifier: Modifier = Modifier,
    accessTokenSource: AccessTokenSource = AccessTokenSource.Default,
    contentFlags: MapContentFlags = MapContentFlags(),
    mapMarkers: EventList<MarkerData> = persistentListOf(),
    isLiteData: Boolean = false
) {
    // This is read during the first composition, before the effect below can replace the token, so
    // it holds the token that was in force before this map. rememberSaveable restores the saved
    // value instead of reading the global again.
    val token = rememberSaveable {
        fetchAccessToken()
    }

    // Keyed on the source, so a new source first disposes the previous effect, which restores the
    // saved token, and then applies the new one.
    DisposableEffect(accessTokenSource) {
        setAccessTokenEffect(accessTokenSource, token, this)
    }

    // isLiteData is passed as mapContent's isDark argument, which turns map gestures off.
    mapContent(cameraState, mapMarkers, contentFlags, isLiteData, modifier)
}


@Composable
fun mapContent(
    mapCameraPosition: MapCameraPosition,
    list: List<MarkerData>,
    flags: MapContentFlags,
    isDark: Boolean,
    modifier: Modifier = Modifier
) {
    // Created and configured from the position only once. Later position changes are applied by
    // the LaunchedEffect below.
    val viewportState = rememberSaveable(
        saver = MapViewportState.Saver
    ) {
        MapViewportState().also { configureViewportState(mapCameraPosition, it) }
    }

    // Restarts whenever the position changes. The check skips the move when the map already shows
    // that center and zoom.
    LaunchedEffect(mapCameraPosition) {
        if (hasCameraChanged(mapCameraPosition, viewportState.cameraState)) {
            // A position without a zoom keeps the camera's current zoom instead of resetting it.
            viewportState.moveCameraTo(
                CameraOptions.Builder()
                    .center(centerToPoint(mapCameraPosition.coordinates))
                    .zoom(mapCameraPosition.zoom?.level ?: viewportState.cameraState?.zoom)
                    .build()
            )
        }
    }

    val context = LocalContext.current
    // isDark is read only when this state is first created, so later changes to that argument do
    // not update the gesture settings.
    val mapState = rememberSaveable(
        saver = MapState.Saver
    ) {
        MapState().also { configureMapState(isDark, it) }
    }

    // Each ornament slot draws its ornament only when the matching flag is set.
    MapboxMap(
        modifier = modifier,
        compass = { mapboxContentFirst(flags, this) },
        scaleBar = { mapboxContentSecond(flags, this) },
        logo = { mapboxContentThird(flags, this) },
        attribution = { mapboxContentFourth(flags, this) },
        mapViewportState = viewportState,
        mapState = mapState
    ) {
        addMarkers(list, context)
    }
}

fun configureMapState(isDark: Boolean, mapState: MapState) {
    mapState.gesturesSettings = GesturesSettings {
        disableGestures(isDark)
    }
}

/**
 * Every listed gesture gets the opposite of isDark: true disables all of them and false enables
 * all of them.
 */
private fun GesturesSettings.Builder.disableGestures(isDark: Boolean) {
    rotateEnabled = !isDark
    pinchToZoomEnabled = !isDark
    scrollEnabled = !isDark
    simultaneousRotateAndPinchToZoomEnabled = !isDark
    pitchEnabled = !isDark
    doubleTapToZoomInEnabled = !isDark
    doubleTouchToZoomOutEnabled = !isDark
    quickZoomEnabled = !isDark
    pinchToZoomDecelerationEnabled = !isDark
    rotateDecelerationEnabled = !isDark
    scrollDecelerationEnabled = !isDark
    increasePinchToZoomThresholdWhenRotating = !isDark
    pinchScrollEnabled = !isDark
}

@Composable
private fun mapboxContentFirst(flags: MapContentFlags, mapboxMap: MapCompassScope) {
    if (flags.showCompass) {
        mapboxMap.Compass()
    }
}

@Composable
private fun mapboxContentSecond(flags: MapContentFlags, mapboxMap: MapScaleBarScope) {
    if (flags.showScaleBar) {
        mapboxMap.ScaleBar()
    }
}

@Composable
private fun mapboxContentThird(flags: MapContentFlags, mapboxMap: MapLogoScope) {
    if (flags.showLogo) {
        mapboxMap.Logo()
    }
}

@Composable
private fun mapboxContentFourth(flags: MapContentFlags, mapboxMap: MapAttributionScope) {
    if (flags.showAttribution) {
        mapboxMap.Attribution()
    }
}

@Composable
fun addMarkers(list: List<MarkerData>, context: Context) {
    // remember inside the loop is tied to the call position, so each annotation state follows its
    // index in the list rather than the marker itself.
    for (marker in list) {
        val point = toMapboxPoint(marker.coordinates)
        val markerState = remember {
            PointAnnotationState()
        }
        val drawable = AppCompatResources.getDrawable(context, marker.iconRes)
        // When the resource yields no drawable, the icon image and size keep whatever values they
        // already had.
        drawable?.let {
            markerState.iconImage = IconImage(it.toBitmap())
            markerState.iconSize = marker.iconSize
        }
        PointAnnotation(
            point,
            pointAnnotationState = markerState
        )
    }
}
