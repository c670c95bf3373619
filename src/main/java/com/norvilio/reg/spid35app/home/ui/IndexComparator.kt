/*
 * Orders pairs by their nullable Int second value; compareValues places null before any number.
 */
package com.norvilio.reg.spid35app.home.ui

import kotlin.comparisons.compareValues

class IndexComparator<T> : Comparator<Pair<T, Int?>> {
            override fun compare(
                p0: Pair<T, Int?>,
                p1: Pair<T, Int?>
            ): Int {
                return compareValues(p0.second, p1.second)
            }
        }
