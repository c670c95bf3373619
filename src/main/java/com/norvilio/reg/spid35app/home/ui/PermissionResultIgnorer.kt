/*
 * Permission-result callback whose handler does nothing with the map of granted flags.
 */
package com.norvilio.reg.spid35app.home.ui

import androidx.activity.result.ActivityResultCallback

object PermissionResultIgnorer : ActivityResultCallback<Map<String, Boolean>> {
            override fun onActivityResult(result: Map<String, Boolean>) {}
        }
