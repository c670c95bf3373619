package com.norvilio.reg.spid35app.androidutils.navigation

/**
 * Holds a single value.
 **/
class ValueWrapper<T>(private val value: T) {
}
