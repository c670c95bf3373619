/*
 * Shows one flat list in which flagged entries carry an expand arrow and unflagged entries show
 * their text only while isSelected is set. Tapping a flagged entry's arrow reports its text to
 * QuestionTrackingListener, flips that entry and the one right after it, and redraws the whole
 * list. The adapter keeps the list passed to its constructor and changes it in place, both on
 * toggles and in updateQuestions.
 */
package com.norvilio.reg.spid35app.account.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.parseHtml
import com.norvilio.reg.spid35app.account.domain.model.help.AnswerQuestion
import app.resources.ids.LayoutIds

class FrequentQuestionsAdapter(
    private val answerQuestions: MutableList<AnswerQuestion>,
    private val sendToAnalytics: QuestionTrackingListener
) : RecyclerView.Adapter<FrequentQuestionViewHolder>() {

    private val expandedColor: Int = Color.parseColor("#E1195F")
    private val collapsedColor: Int = Color.parseColor("#24303A")

    /**
     * No bounds check; position must be between 0 and itemCount - 1.
     */
    fun getQuestion(position: Int): AnswerQuestion {
        return answerQuestions[position]
    }

    private fun toggleQuestion(adapter: FrequentQuestionsAdapter, holder: FrequentQuestionViewHolder, position: Int, question: AnswerQuestion, view: View) {
        adapter.sendToAnalytics.trackQuestion(holder.textView.text.toString())
        // Requires an entry after the tapped one; a flagged entry at the last index would throw
        // IndexOutOfBoundsException. Example: with [Q0, A1, Q2, A3], tapping Q2 flips A3 and Q2.
        adapter.answerQuestions[position + 1].isSelected = !adapter.answerQuestions[position + 1].isSelected
        question.isSelected = !question.isSelected
        // A full refresh rebinds every row, which also renews the position captured by each click
        // listener.
        adapter.notifyDataSetChanged()
    }

    private fun setArrowRotation(view: View, isSelected: Boolean) {
        val ROTATION_UP = 180f
        val ROTATION_DOWN = 0f
        // The arrow points up when the entry is selected and down otherwise.
        view.rotation = if (isSelected) ROTATION_UP else ROTATION_DOWN
    }

    override fun onBindViewHolder(
        holder: FrequentQuestionViewHolder,
        position: Int
    ) {
        val question = answerQuestions[position]

        holder.textView.text = question.text?.parseHtml()

        // Flagged rows are always visible and never show a divider.
        if (question.isFlagged) {
            holder.textView.visibility = View.VISIBLE
            holder.expandButton.visibility = View.VISIBLE
            holder.divider.visibility = View.GONE

            setArrowRotation(holder.expandButton, question.isSelected)

            holder.textView.setTextColor(
                if (question.isSelected) expandedColor else collapsedColor
            )

            holder.expandButton.setOnClickListener { view ->
                toggleQuestion(
                    adapter = this,
                    holder = holder,
                    position = position,
                    question = question,
                    view = view
                )
            }
        } else {
            holder.textView.setTextColor(collapsedColor)

            // The divider is hidden only under the final entry; with 4 entries, only position 3
            // hides it.
            holder.divider.visibility =
                if (position + 1 == answerQuestions.size) View.GONE else View.VISIBLE

            // Unflagged text appears only while a toggle on the preceding flagged entry has
            // selected it.
            holder.textView.visibility =
                if (question.isSelected) View.VISIBLE else View.GONE

            holder.expandButton.visibility = View.GONE
        }
    }

    override fun getItemCount() = answerQuestions.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) =
        FrequentQuestionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.frequent_questions_list_item,
                parent,
                false
            )
        )

    fun updateQuestions(answerQuestionsList: List<AnswerQuestion>) {
        // Clears and refills the list given to the constructor, so the caller's list object
        // changes too.
        answerQuestions.clear()
        answerQuestions.addAll(answerQuestionsList)
        notifyDataSetChanged()
    }
}
