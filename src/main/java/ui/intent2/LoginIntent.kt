/*
 * Four data-free login actions; a when over them can be exhaustive without else.
 */
package ui.intent2

sealed class LoginIntent {
    object Submit : LoginIntent()
    object Clear : LoginIntent()
    object Cancel : LoginIntent()
    object Reset : LoginIntent()
}
