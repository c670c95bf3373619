/*
 * Enumerates eleven message kinds as plain constants with no properties.
 */
package messages

enum class MessageType {
    DEFAULT,
    ERROR,
    NO_CONNECTION,
    ERROR_CART,
    UPDATE,
    LOCATION,
    NO_CONNECTION_DARK,
    CONNECTION,
    CARD_ADD_SUCCESS,
    CARD_ADD_ERROR,
    SMALL_ICON_ERROR
}
