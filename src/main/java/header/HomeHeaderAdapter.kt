package header

/** Lists the home header's sections. */
class HomeHeaderAdapter
