/*
 * Feedback categories, each paired with a fixed integer type code from one to five.
 */
package ui.intent2

enum class FeedbackOption(val type: Int) {
    SUGGESTION_OPTION(1),
    APP_FALLEN_OPTION(2),
    LOAD_PROBLEM_OPTION(3),
    LOAD_SPEED_PROBLEM_OPTION(4),
    OTHER_ERRORS_OPTION(5)

}
