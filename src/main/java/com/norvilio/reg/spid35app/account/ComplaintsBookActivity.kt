/*
 * Displays the complaints-book layout as its content view and holds no other logic.
 */
package com.norvilio.reg.spid35app.account

import android.os.Bundle
import app.binding.ActivityComplaimentsBookBinding
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class ComplaintsBookActivity : BaseActivity() {

    private lateinit var binding: ActivityComplaimentsBookBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the activity's own layoutInflater property, where the sibling screens call
        // LayoutInflater.from(this).
        binding = ActivityComplaimentsBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
