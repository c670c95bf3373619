/*
 * Shows a list of image URLs in a modal dialog with a swipeable, zoomable pager and a row of
 * thumbnails below it, and keeps a pager outside the dialog in step. ImageDialog builds the layout
 * and owns the dialog's pager state. It passes that state, the outside pager state and the shared
 * selected-index holder to ImagesPager and ImageSelector. Tapping a thumbnail scrolls the dialog
 * pager, and ImagesPager reacts to the new current page by writing the selected index and
 * scrolling the outside pager. The selected index drives the thumbnail highlight, and closing the
 * dialog only clears the caller's open flag.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.norvilio.reg.spid35app.style.uicomponent.compose.GrayColdLight
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import resources.R
import zoom.rememberZoomState
import zoom.zoomable

@Composable
fun ImageSelector(
    images: List<String>,
    currentImageIndex: MutableState<Int>,
    rootPagerState: PagerState,
    dialogPagerState: PagerState,
){
    // This scope is tied to the composition, so scroll animations started by taps are cancelled if
    // the selector leaves the composition.
    val scope = rememberCoroutineScope()
    LazyRow(
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
    ) {
        // Each URL gets one 54dp thumbnail, and its index is the page used for both pagers.
        itemsIndexed(images) { index, image ->
            Surface(
                modifier = Modifier.size(54.dp),
                shape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp),
                color = GrayColdLight,
                border = if (currentImageIndex.value == index) {
                    // The thumbnail matching the shared selected index gets a 1dp accent border.
                    // The highlight moves only after ImagesPager writes the index, once the dialog
                    // pager has changed page.
                    BorderStroke(1.dp, colorResource(R.color.pink_cherry_primary))
                } else {
                    // Unselected thumbnails get a zero-width border, so they show no visible
                    // outline.
                    BorderStroke(0.dp, colorResource(R.color.background_alternative))
                }
            ) {
                AsyncImage(
                    model = image,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Both scrolls run in one coroutine, so the outside pager starts
                            // moving only after the dialog pager's animation has finished.
                            scope.launch {
                                dialogPagerState.animateScrollToPage(index)
                                rootPagerState.animateScrollToPage(index)
                            }
                        },
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

@Composable
fun ImageDialog(
    shouldOpenDialog: MutableState<Boolean>,
    imageUrls: List<String>,
    currentImageIndex: MutableState<Int>,
    rootPagerState: PagerState,
) {
    // The selected index is read only when this state is first remembered, so the dialog opens on
    // the image selected at that moment. Later changes come through the pager itself.
    val dialogPagerState = rememberPagerState(currentImageIndex.value)

    Dialog(
        onDismissRequest = { shouldOpenDialog.value = false }
    ) {
        val configuration = LocalConfiguration.current
        // The dialog is 80% of the screen height in dp; for example, an 800dp screen gives a 640dp
        // dialog.
        val screenHeight = configuration.screenHeightDp.dp * 0.8f
        Surface(
            Modifier.height(screenHeight),
            shape = RoundedCornerShape(26.dp, 26.dp, 26.dp, 26.dp),
            color = GrayColdLight
        ) {
            Column(Modifier.fillMaxSize()) {

                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, end = 8.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    // The close icon does the same as dismissing the dialog: it sets the caller's
                    // flag to false and leaves removing the dialog to the caller.
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "",
                        modifier = Modifier
                            .size(32.dp)
                            .clickable { shouldOpenDialog.value = false }
                    )
                }
                // The remaining height is split by weight, 0.8 to the pager row and 0.2 to the
                // thumbnail row.
                Column(Modifier.fillMaxSize()) {
                    // imagen selected
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(12.dp)
                            .weight(0.8f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImagesPager(
                            imageUrls,
                            currentImageIndex = currentImageIndex,
                            rootPagerState,
                            dialogPagerState
                        )
                    }
                    // menu
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .weight(0.2f),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        ImageSelector(
                            imageUrls,
                            currentImageIndex = currentImageIndex,
                            rootPagerState,
                            dialogPagerState
                        )
                    }
                }
            }
        }
    }

}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImagesPager(
    images: List<String>,
    currentImageIndex: MutableState<Int>,
    rootPagerState: PagerState,
    dialogPagerState: PagerState
) {
    // One zoom state is shared by every page, so zoom applied to one image would carry over to the
    // next without the reset below.
    val zoomState = rememberZoomState(3f)
    // Each change of the dialog's current page resets the zoom, so the newly shown image starts
    // unzoomed.
    LaunchedEffect(dialogPagerState.currentPage) {
        zoomState.reset()
    }

    HorizontalPager(
        count = images.size,
        modifier = Modifier.wrapContentSize(),
        state = dialogPagerState,
        verticalAlignment = Alignment.CenterVertically) {
        // The loading flag is remembered per page and starts true, so a spinner covers the page
        // until its image arrives.
        page ->
        var isSelected by remember { mutableStateOf(true) }
        Box {
            // Only a Success state clears the flag, so if loading fails the spinner stays over the
            // page.
            Image(
                painter = rememberAsyncImagePainter(
                    model = images[page],
                    onState = {
                            state -> if (state is AsyncImagePainter.State.Success) isSelected = false
                    },
                ),
                contentDescription = null,
                modifier = Modifier.zoomable(zoomState),
                contentScale = ContentScale.FillWidth
            )
        if (isSelected) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(32.dp)
                    .align(Alignment.Center),
                color = colorResource(R.color.pink_cherry_primary)
            )
        }
        }
        // This effect is launched from every composed page and keyed on the current page. When a
        // swipe or a thumbnail tap changes the page, it stores the new page as the selected index
        // and animates the outside pager to the same page.
        LaunchedEffect(dialogPagerState.currentPage) {
            currentImageIndex.value =
                dialogPagerState.currentPage
            rootPagerState.animateScrollToPage(dialogPagerState.currentPage)
        }
    }
}
