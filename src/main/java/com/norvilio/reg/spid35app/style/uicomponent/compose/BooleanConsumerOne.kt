/*
 * Boolean callback whose invoke passes the value to an empty consume.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

object BooleanConsumerOne : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        return consume(p1)
    }

    private fun consume(value: Boolean) {}
}
