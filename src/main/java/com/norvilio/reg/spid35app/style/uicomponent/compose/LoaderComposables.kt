/*
 * Provides a loader slot that plays the spid_loader Lottie animation from raw resources in a
 * square whose side comes from the margin_200 dimension resource.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import resources.R

object LoaderComposables {
    /**
     * rememberLottieComposition parses the file asynchronously and keeps the result across
     * recompositions, so composition is null at first and the animation draws nothing until it is
     * ready.
     */
    val loaderContent: @Composable () -> Unit = {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.spid_loader)
        )
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(dimensionResource(id = R.dimen.margin_200)),
            // loop the loader animation indefinitely
            iterations = Int.MAX_VALUE
        )
    }

}
