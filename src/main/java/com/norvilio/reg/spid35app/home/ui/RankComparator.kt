/*
 * Compares pairs by their second Int; a null value sorts before any number, and equal values tie.
 */
package com.norvilio.reg.spid35app.home.ui

import kotlin.comparisons.compareValues

class RankComparator<T> : Comparator<Pair<T, Int?>> {
            override fun compare(
                p0: Pair<T, Int?>,
                p1: Pair<T, Int?>
            ): Int {
                return compareValues(p0.second, p1.second)
            }
        }
