/*
 * Forwards four see-more arguments to the fragment and turns a null third argument into an empty
 * string.
 */
package com.norvilio.reg.spid35app.home.ui

class SeeMoreProductReference(private val fragment: HomeFragment) : (String, String, String?, String) -> Unit {
        override fun invoke(p1: String, p2: String, p3: String?, p4: String) {
            fragment.onSeeMoreProductClicked(p1, p2, p3.orEmpty(), p4)
        }

    }
