package com.norvilio.reg.spid35app.androidutils.navigation

import androidx.lifecycle.q0_2
import androidx.lifecycle.z_2
import androidx.navigation.j_2

class NavigationViewModel : q0_2() {
    /**
     * Each event is held inside a ValueWrapper, one j_2 per wrapper.
     */
    val navigationEvents: z_2<ValueWrapper<j_2>> = z_2()
}
