/*
 * Shows one password rule as a title with a check icon. When the rule holds, the icon turns green
 * and the title takes the success color; when it fails, both go back to gray with gray_medium.
 * setupView must run first, because it inflates the layout and fills the lateinit views.
 * updateValidState then repaints only when the state changes, which is tracked in valid.
 */
package com.norvilio.reg.spid35app.style.uicomponent.passwordValidatorComponent

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.norvilio.reg.style.extensions.runOnUiThread

class PasswordValidatorComponentViewImp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var tvTitle: TextView
    lateinit var ivImage: ImageView
    /**
     * Starts false to match the gray icon that setupView sets.
     */
    private var valid: Boolean = false

    fun setupView(title: String) {
        val view = inflate(context, LayoutIds.layout_password_validator, this)
        tvTitle = view.findViewById(ViewIds.tvTitleValidator)
        tvTitle.text = title
        ivImage = view.findViewById(ViewIds.ivImageValidator)
        ivImage.setImageResource(DrawableIds.ic_check_gray)
    }

    fun updateValidState(isValid: Boolean) {
        if (isValid) {
            if (!valid) {
                // valid is set inside the posted block, together with the repaint it records.
                runOnUiThread {
                    ivImage.setImageResource(DrawableIds.ic_check_green)
                    tvTitle.setTextColor(ContextCompat.getColor(context, ColorResources.alert_success))
                    valid = true
                }
            }
        } else {
            if (valid) {
                runOnUiThread {
                    ivImage.setImageResource(DrawableIds.ic_check_gray)
                    tvTitle.setTextColor(ContextCompat.getColor(context, ColorResources.gray_medium))
                    valid = false
                }
            }
        }

    }

}
