/*
 * Holds composable lambdas that build a greeting preview. lambda1 renders Greeting for "Android",
 * lambda2 puts lambda1 inside a full-size Surface with the theme's background colour, and lambda3
 * wraps that in renderSurface.
 */
package com.norvilio.reg.spid35app.checkout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.renderSurface

internal object CheckoutComposableSingletons {
    val lambda1 : @Composable () -> Unit =  {
            Greeting(name = "Android")
    }

    val lambda2 : @Composable () -> Unit = {
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) { lambda1() }
    }

    /**
     * Layers from outside in: renderSurface, then the Surface from lambda2, then the greeting from
     * lambda1.
     */
    val lambda3 : @Composable () -> Unit = {
            renderSurface { lambda2() }

    }

    /**
     * Gives the same output as lambda1, passing the name by position.
     */
    val lambda4 : @Composable () -> Unit = {
            Greeting("Android")

    }
}
