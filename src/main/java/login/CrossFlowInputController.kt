package login

/**
 * The login screen holds one for the inputs its flows share (login and register); it reads no
 * member of it.
 */
class CrossFlowInputController
