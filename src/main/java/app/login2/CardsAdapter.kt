/*
 * Shows a list of welcome cards in a RecyclerView. setCards replaces the adapter's own copy of the
 * list and redraws every row, onCreateViewHolder inflates one card layout per holder, and
 * onBindViewHolder hands the card at that position to CardViewHolder.bind. The holder sets the
 * icon first, then both text lines and their colors, and overwrites every bound view so that no
 * value from a recycled card is left behind.
 */
package app.login2

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardWelcomeBinding
import app.factory.multi.WelcomeCardLocal

class CardsAdapter :
    RecyclerView.Adapter<CardsAdapter.CardViewHolder>() {

    private val cards = mutableListOf<WelcomeCardLocal>()


    fun setCards(cards: List<WelcomeCardLocal>) {
        // Copying into the private list keeps later changes to the caller's list from reaching the
        // adapter unseen. Clearing before addAll makes each call a full replacement, so an empty
        // list leaves no rows.
        this.cards.clear()
        this.cards.addAll(cards)
        // No diff between the old and new lists is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = CardWelcomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(cards[position])
    }

    override fun getItemCount(): Int = cards.size


    class CardViewHolder(
        private val binding: CardWelcomeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context: Context = binding.root.context

        private fun bindTexts(line1: String, line2: String, backgroundColor: Int, textColor: Int) {
            binding.tvWelcomeCardLine1.apply {
                text = line1
                setTextColor(textColor)
            }

            binding.tvWelcomeCardLine2.apply {
                text = line2
                setTextColor(textColor)
                // Only the second line gets the tint, which comes from the card's
                // textBackgroundColor.
                backgroundTintList = ColorStateList.valueOf(backgroundColor)
            }
        }

        /**
         * Holders are reused across positions, so the null branch matters: without it, a card with
         * no icon would show the previous card's image.
         */
        private fun bindIcon(resId: Int?) {
            // When resId is null, the image view is cleared.
            resId?.let {
                binding.ivWelcomeCard.setImageDrawable(
                    ContextCompat.getDrawable(context, it)
                )
            } ?: binding.ivWelcomeCard.setImageDrawable(null)
        }



        fun bind(cardLocal: WelcomeCardLocal) {
            bindIcon(cardLocal.resId)
            bindTexts(cardLocal.descriptionLine1,cardLocal.descriptionLine2, cardLocal.textBackgroundColor, cardLocal.textColor)
        }
    }
}
