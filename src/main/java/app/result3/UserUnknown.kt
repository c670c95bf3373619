/*
 * Singleton UserResult state for an unknown user, declared outside AppResult.
 */
package app.result3

object UserUnknown : AppResult.UserResult()
