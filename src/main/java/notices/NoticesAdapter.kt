package notices

/** Lists the notices shown on the home. */
class NoticesAdapter
