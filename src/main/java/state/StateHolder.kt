package state

import android.os.Bundle

/** The saved state of a screen, kept while its view is recreated. */
class StateHolder(val state: Bundle = Bundle())
