/*
 * String callback whose invoke passes the value to an empty consume.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

object StringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {
        return consume(p1)
    }

    private fun consume(it: String) {

    }
}
