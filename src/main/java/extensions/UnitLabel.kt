package extensions

/** The unit shown after a quantity ("kg" gives " kg"); an empty unit shows nothing. */
fun unitLabel(unit: String): String = if (unit.isEmpty()) "" else " $unit"
