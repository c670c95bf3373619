/*
 * Singleton UserResult state for a loading user, declared outside AppResult.
 */
package app.result3

object UserLoading : AppResult.UserResult()
