/*
 * Seven data-free onboarding actions for starting, stepping back and forth, skipping and
 * finishing; none carries a page index.
 */
package ui.intent2

sealed class OnboardingIntent  {

    object Init : OnboardingIntent()
    object Begin: OnboardingIntent()
    object Previous: OnboardingIntent()
    object Next: OnboardingIntent()
    object Skip: OnboardingIntent()
    object Done: OnboardingIntent()
    object Finish: OnboardingIntent()
}
