package base

/** Callbacks a screen hands to its base layer; the address list keeps a slot for them. */
interface BaseCallbacks
