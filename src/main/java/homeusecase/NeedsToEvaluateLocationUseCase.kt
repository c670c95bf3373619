package homeusecase

import javax.inject.Inject

/** Tells whether the home has to evaluate the user's location again. */
class NeedsToEvaluateLocationUseCase @Inject constructor()
