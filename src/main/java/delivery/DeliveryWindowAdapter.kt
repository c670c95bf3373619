package delivery

/** Lists the delivery windows the home header offers. */
class DeliveryWindowAdapter
