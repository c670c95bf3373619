package com.norvilio.reg.spid35app.passwordrecovery

import android.os.Bundle
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import passwordrecovery.PasswordRecoveryBinding

/**
 * Hosts the password-recovery graph: e-mail, new password, then the code sent to that e-mail.
 * AnimationFragment starts it for a result (request code 2).
 */
class PasswordRecoveryActivity : BaseActivity() {

    private lateinit var binding: PasswordRecoveryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordRecoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
