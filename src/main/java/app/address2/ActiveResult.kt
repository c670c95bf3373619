/*
 * Adds a payload-free singleton outcome to the sealed LoginResult hierarchy.
 */
package app.address2

object ActiveResult : LoginResult()
