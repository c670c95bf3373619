package stores

/** Picks the store the home shows products of. */
class StoreSelector
