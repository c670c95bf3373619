/*
 * Singleton UserResult state for an expired user, declared outside AppResult.
 */
package app.result3

object UserExpired : AppResult.UserResult()
