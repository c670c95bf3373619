package com.norvilio.reg.spid35app.androidutils.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

class NavigationViewModel : ViewModel() {
    /**
     * Each event is held inside a ValueWrapper, one NavDirections per wrapper.
     */
    val navigationEvents: MutableLiveData<ValueWrapper<NavDirections>> = MutableLiveData()
}
