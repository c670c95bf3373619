package sections

/** One section of the home body. */
class HomeSection
