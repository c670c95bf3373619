package bottomsheet

/** The bottom sheet the home opens over its content. */
class HomeBottomSheet
