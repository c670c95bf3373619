/*
 * Shows the fragment's distance warning when the array's first value exceeds 100; otherwise it
 * hides it, so exactly 100 hides it.
 */
package com.norvilio.reg.spid35app.home.ui

import android.view.View

class DistanceCheckCoroutine(private val distance: FloatArray, private val fragment: HomeFragment) {
        fun run() {
            if (distance[0] > 100f) {
                fragment.showDistanceWarning()
            } else {
                fragment.hideDistanceWarning()
            }
        }
    }
