package location

import javax.inject.Inject

/** Marks that the home has to evaluate the user's location again. */
class SetNeedsToEvaluateLocation @Inject constructor()
