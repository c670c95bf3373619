/*
 * Holds editable pickup-person fields, copies itself field by field, splits a typed full name into
 * first and last parts, and maps to PickupPersonAddress, which does not receive isConfirmed.
 */
package com.norvilio.reg.spid35app.checkout.ui

import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress

class PickupPersonForm(
    var firstName: String = "", var lastName: String = "",
    var document: String = "", var phone: String = "", var isConfirmed: Boolean = true
) {

    /**
     * The two parts are joined with one space, so with both names empty this yields a single
     * space.
     */
    val fullName: String get() = "$firstName $lastName"

    fun copy(): PickupPersonForm {
        return PickupPersonForm(firstName, lastName, document, phone, isConfirmed)
    }

    // First word is the first name, everything after the first space is the last name
    fun setFullName(fullName: String) {
        firstName = if (fullName.isNotEmpty()) {
            // A leading space makes the first split part empty, so " a" gives an empty firstName
            // and lastName "a".
            fullName.split(" ")[0]
        } else {
            ""
        }
        // For "a b c" the size check passes with three parts and limit 2 keeps "b c" together as
        // lastName; for "a" the size is 1, so lastName is empty.
        lastName = if (fullName.isNotEmpty() && fullName.split(" ").size > 1) {
            fullName.split(" ", limit = 2)[1]
        } else {
            ""
        }
    }

    fun toPickupPersonAddress(): PickupPersonAddress {
        return PickupPersonAddress(firstName, lastName, document, phone)
    }

}
