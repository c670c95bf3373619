/*
 * Utilities for a random token from SecureRandom and a check of a Date's age in whole minutes.
 */
package app.config

import java.security.SecureRandom
import java.util.Date
import java.util.concurrent.TimeUnit

fun randomToken(len: Int = 21): String {
    val rand = SecureRandom()
    val characters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray()
    val result = CharArray(len)
    result[0] = '-'
    result[1] = '_'
    // len must be at least 2, since indices 0 and 1 are written unconditionally.
    for (i in 2 until len) {
        result[i] = characters[rand.nextInt(characters.size)]
    }
    // after reversing, the fixed '-' and '_' become the last two characters
    result.reverse()
    return String(result)
}

fun Date.isOlderThanMinutes(diffMinutes: Int = 30): Boolean {
    val currentDate = Date()
    val diff = currentDate.time - time
    // toMinutes truncates, so an age of 29 min 59 s counts as 29 and returns false for 30; a
    // future date gives a negative difference and returns false.
    return TimeUnit.MILLISECONDS.toMinutes(diff) >= diffMinutes
}
