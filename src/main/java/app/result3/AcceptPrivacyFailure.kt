/*
 * A stateless AppResult singleton, so it carries no failure details.
 */
package app.result3

object AcceptPrivacyFailure : AppResult()
