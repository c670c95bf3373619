/*
 * Adds another stateless singleton LoginResult outcome, which whens match by identity.
 */
package app.address2

object ReadyResult : LoginResult()
