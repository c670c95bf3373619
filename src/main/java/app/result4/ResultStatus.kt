/*
 * Two-valued outcome flag: a result is either SUCCESS or ERROR.
 */
package app.result4

enum class ResultStatus { SUCCESS, ERROR }
