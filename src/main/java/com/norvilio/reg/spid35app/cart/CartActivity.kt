/*
 * Inflates the cart layout and sets it as the content view, then stores the launching intent's
 * extras in a field, which stays null when the intent carries none.
 */
package com.norvilio.reg.spid35app.cart

import android.os.Bundle
import android.view.LayoutInflater
import app.cart.binding.ActivityCartBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

/**
 * Host activity for the cart. Owns ActivityCartBinding and reads intent extras.
 */
class CartActivity : BaseActivity() {

    private lateinit var binding: ActivityCartBinding
    private var extras: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        extras = intent.extras
    }
}
