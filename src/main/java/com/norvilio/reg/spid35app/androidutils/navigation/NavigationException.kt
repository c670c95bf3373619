package com.norvilio.reg.spid35app.androidutils.navigation

/**
 * Exception carrying a navigation error message.
 **/
class NavigationException(override val message: String): Exception(message)
