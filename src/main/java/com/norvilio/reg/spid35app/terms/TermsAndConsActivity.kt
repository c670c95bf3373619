package com.norvilio.reg.spid35app.terms

import android.os.Bundle
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

/**
 * Shows the terms and conditions, the privacy policy or the contact conditions. Started by name
 * with the extra `com.norvilio.reg.spid35app.extra.termsOrPrivacy` ("terms", "privacy", other) and,
 * when the caller already holds the text, `termsAndConditionsContent` and
 * `termsAndConditionsDocument`; the layout hosts [ui.TermsAndConsFragment], which reads them.
 */
class TermsAndConsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_cons)
    }
}
