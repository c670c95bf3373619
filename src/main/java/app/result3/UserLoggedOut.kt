/*
 * Singleton UserResult state for a logged-out user, declared outside AppResult.
 */
package app.result3

object UserLoggedOut : AppResult.UserResult()
