package com.norvilio.reg.spid35app.bankaccount

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import rut.isDniInput
import rut.isValidDni
import rut.normalizeDni

/**
 * The bank-account form saves only with an owner document whose check character fits its body,
 * and shows what was typed in one written form.
 */
class OwnerDocumentRuleTest {

    @Test
    fun typedDocumentIsWrittenWithDotsAndDash() {
        assertEquals("12.345.678-5", "123456785".normalizeDni())
        assertEquals("7.654.321-K", "7654321k".normalizeDni())
    }

    @Test
    fun checkCharacterDecidesValidity() {
        assertTrue("12.345.678-5".isValidDni())
        assertTrue("7.654.321-6".isValidDni())
        assertFalse("12.345.678-4".isValidDni())
        assertFalse("5".isValidDni())
    }

    @Test
    fun lettersOtherThanTheCheckKAreNotTaken() {
        assertTrue("12.345.678-k".isDniInput())
        assertFalse("12a45".isDniInput())
    }
}
