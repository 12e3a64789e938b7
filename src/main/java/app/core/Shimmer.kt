/*
 * Draws a moving diagonal light band over composables while they load. It can mask the real
 * content or replace it with a gradient that fades into the content once loading ends. Every
 * variant ends in coreShimmer, which animates against an InfiniteTransition. By default that
 * transition is taken from a composition local set by ShimmerTransitionProvider, so shimmers under
 * one provider share a clock. The band is placed in window coordinates and shifted by each
 * element's window offset, so it lines up across separate elements.
 */
package app.core

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalWindowInfo

/**
 * The null default means no shimmer is drawn unless a provider sits above or a transition is
 * passed in, because coreShimmer returns early on null.
 */
val defaultInfiniteTransitionLocal=
	compositionLocalOf<InfiniteTransition?> { null }

@Composable
fun ShimmerTransitionProvider(
	label:String="shimmer-infinite-transition",
	content:@Composable ()->Unit
)
{
	// A single transition for the whole subtree, so every shimmer under it runs from the same
	// clock.
	val transition=rememberInfiniteTransition(label)
	CompositionLocalProvider(defaultInfiniteTransitionLocal provides transition,content)
}

@Composable
fun Modifier.shimmerContent(
	contentIsLoading:Boolean,
	infiniteTransition:InfiniteTransition?=defaultInfiniteTransitionLocal.current
):Modifier
{
	return composed {
		val contentColor=Color.White
		val gradientColors=
			listOf(
				contentColor.copy(alpha=.5f),
				contentColor.copy(alpha=.2f),
				contentColor.copy(alpha=.5f),
			)

		coreShimmer(
			isLoading=contentIsLoading,
			applyMask={ brush ->
				graphicsLayer(compositingStrategy=CompositingStrategy.Offscreen)
					.drawWithContent {
						drawContent()
						// DstIn keeps content pixels only as far as the gradient is opaque, so
						// content shows at 0.5 alpha at the band edges and 0.2 in its middle; the
						// offscreen layer confines the blend to this element.
						drawRect(brush(),blendMode=BlendMode.DstIn)
					}
			},
			gradientColors=gradientColors,
			infiniteTransition=infiniteTransition
		)
	}
}

@Composable
fun Modifier.shimmerPlaceholder(
	isLoading:Boolean
):Modifier
{
	return shimmerPlaceholder(isLoading,false,defaultInfiniteTransitionLocal.current)
}

@Composable
fun Modifier.shimmerPlaceholder(
	isLoading:Boolean,
	shimmerGradientLight:Boolean,
	infiniteTransition:InfiniteTransition?=defaultInfiniteTransitionLocal.current
):Modifier
{
	return shimmerPlaceholder(
		isLoading=isLoading,
		gradientColors=if(shimmerGradientLight)
			ShimmerColors.lightGradientColors()
		else
			ShimmerColors.gradientColors(),
		infiniteTransition=infiniteTransition
	)
}

@Composable
fun Modifier.shimmerPlaceholder(
	isLoading:Boolean,
	gradientColors:List<Color>,
	infiniteTransition:InfiniteTransition?=defaultInfiniteTransitionLocal.current
):Modifier
{
	return composed {
		// Tracks isLoading so the switch between gradient and content fades over 200 ms instead of
		// jumping.
		val transition=updateTransition(isLoading,label="contentTransition")
		val contentAlpha by transition.animateFloat(
			transitionSpec={ tween(durationMillis=200) },
			label="contentAlpha"
		) { isLoadingTarget ->
			if(isLoadingTarget) 0f else 1f
		}
		// True while the fade runs; the shimmer stays active then, but the mask becomes an alpha
		// layer instead of the gradient.
		val isAnimating=
			transition.currentState!=transition.targetState
		coreShimmer(
			isLoading=isLoading||isAnimating,
			applyMask={ brush ->
				if(isAnimating)
					graphicsLayer(alpha=contentAlpha)
				else
					// The gradient is drawn in place of the content while loading
					drawWithContent { drawRect(brush()) }
			},
			gradientColors=gradientColors,
			infiniteTransition=infiniteTransition
		)
	}
}

@Composable
private fun Modifier.coreShimmer(
	isLoading:Boolean,
	applyMask:@Composable Modifier.(()->Brush)->Modifier,
	gradientColors:List<Color>,
	infiniteTransition:InfiniteTransition?=defaultInfiniteTransitionLocal.current
):Modifier
{
	return composed {
		// Returns the modifier unchanged, so nothing is drawn or remembered when idle or without a
		// transition.
		if(!isLoading||infiniteTransition==null)
			return@composed this

		val screenWidthPx=LocalWindowInfo.current.containerSize.width
		val screenWidth=screenWidthPx.toFloat()
		// The band is a quarter of the window width, e.g. 1080 px gives 270 px.
		val shimmerWidth=screenWidth*0.25f

		var offsetX by remember{ mutableIntStateOf(0) }
		var offsetY by remember{ mutableIntStateOf(0) }

		// The travel lets the band start fully left of the window and end fully right: at 1080 px
		// it runs 1620 px, so its start edge goes from -270 to 1350.
		val diff=screenWidth+2*shimmerWidth

		// Duration follows the width in dp, e.g. 1080 px at density 3 is 360 dp, which gives 750
		// ms, and each sweep waits 1000 ms first.
		val shimmerAnim by infiniteTransition.animateFloat(
			initialValue=0f,
			targetValue=diff,
			animationSpec=infiniteRepeatable(
				animation=tween(
					// Narrower screens get a faster sweep
					durationMillis=screenWidthPx.pxToDp().value.toInt().let { w ->
						when(w)
						{
							in 0..100->350
							in 101..300->500
							else->750
						}
					},
					delayMillis=1000,
					easing=LinearEasing
				),
				repeatMode=RepeatMode.Restart
			),
			label=""
		)

		// Gradient offsets are local to the element, so subtracting its window position puts the
		// band at the same window spot for every element.
		onGloballyPositioned { coordinates ->
			offsetX=coordinates.positionInWindow().x.toInt()
			offsetY=coordinates.positionInWindow().y.toInt()
		}.let { layoutModifier ->
			layoutModifier.applyMask {
				// The y offset is a quarter of x, giving a shallow diagonal; the brush is built
				// only when the mask calls it, reading the current shimmerAnim.
				Brush.linearGradient(
					colors=gradientColors,
					start=Offset(shimmerAnim-shimmerWidth-offsetX,
						(shimmerAnim-shimmerWidth)/4-offsetY),
					end=Offset(shimmerAnim-offsetX,
						shimmerAnim/4-offsetY)
				)
			}
		}
	}
}

/** The shimmer band's colours: grey on a light background, translucent white on a dark one. */
object ShimmerColors
{
	// Light grey edges with a paler centre, for light backgrounds.
	fun gradientColors():List<Color> =
		listOf(Color(0xFFE0E0E0),Color(0xFFF5F5F5),Color(0xFFE0E0E0))

	// Translucent white, fainter in the middle, for dark backgrounds.
	fun lightGradientColors():List<Color> =
		listOf(Color.White.copy(alpha=.3f),Color.White.copy(alpha=.1f),Color.White.copy(alpha=.3f))
}

/** These pixels in dp at the current density. */
@Composable
fun Int.pxToDp():androidx.compose.ui.unit.Dp =
	with(androidx.compose.ui.platform.LocalDensity.current) { this@pxToDp.toDp() }
