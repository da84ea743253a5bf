package com.fensalix.app.type

/**
 * Input type that carries no fields; UserFilterInput_InputAdapter writes none.
 */
class UserFilterInput
