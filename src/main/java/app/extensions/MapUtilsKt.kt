package app.extensions

/**
 * Une todos los valores de un mapa en una sola cadena.
 *
 * @return Una cadena con cada valor del mapa precedido por el carácter '/', y un '/' final si no está vacía.
 */
fun Map<String, String>.joinValues(): String {
    var joinedValues = ""
    for (value in this.values) {
        // Values keep the map's iteration order. For example, {a=x, b=y} gives "/x/y/", and an
        // empty map gives "".
        joinedValues += "/$value"
    }
    if (joinedValues.isNotEmpty()) joinedValues += "/"
    return joinedValues
}
