/*
 * A stateless AppResult singleton; all references share one instance.
 */
package app.result3

object AcceptTermsSuccess : AppResult()
