/*
 * Singleton UserResult subtype with no payload, declared outside the sealed body.
 */
package app.result2

object EmptyResult : UserResult()
