package orders

/** Lists the user's orders in course on the home. */
class OrdersInCourseAdapter
