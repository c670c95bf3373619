/*
 * Looks up the text view, expand button and divider of one frequent-question row once per inflated
 * view, so FrequentQuestionsAdapter can set them on every bind.
 */
package com.norvilio.reg.spid35app.account.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.ViewIds

class FrequentQuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Text view.
     */
    val textView: TextView = view.findViewById(ViewIds.text_tv)

    /**
     * Expand button.
     */
    val expandButton: ImageView = view.findViewById(ViewIds.expand_btn)

    /**
     * Divider.
     */
    val divider: View = view.findViewById(ViewIds.divider)
}
