package zoom

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged

/** Scale and pan of a zoomable element, the scale kept between 1 and [maxScale]. */
class ZoomState(val maxScale: Float) {
    var scale by mutableFloatStateOf(1f)
    var offset by mutableStateOf(Offset.Zero)

    /** Back to the unzoomed, centred view. */
    suspend fun reset() {
        scale = 1f
        offset = Offset.Zero
    }
}

@Composable
fun rememberZoomState(maxScale: Float): ZoomState = remember { ZoomState(maxScale) }

/**
 * Pinch zooms and, while zoomed, drags the element. A one-finger drag of the unzoomed element is
 * left to the parent, so a pager around it still turns its pages.
 */
fun Modifier.zoomable(zoomState: ZoomState): Modifier = this
    .pointerInput(zoomState) {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)
            do {
                val event = awaitPointerEvent()
                if (event.changes.size > 1 || zoomState.scale > 1f) {
                    zoomState.scale = (zoomState.scale * event.calculateZoom()).coerceIn(1f, zoomState.maxScale)
                    zoomState.offset = if (zoomState.scale == 1f) Offset.Zero else zoomState.offset + event.calculatePan()
                    event.changes.forEach { if (it.positionChanged()) it.consume() }
                }
            } while (event.changes.any { it.pressed })
        }
    }
    .graphicsLayer {
        scaleX = zoomState.scale
        scaleY = zoomState.scale
        translationX = zoomState.offset.x
        translationY = zoomState.offset.y
    }
