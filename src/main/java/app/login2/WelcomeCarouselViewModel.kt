/*
 * Builds the welcome carousel cards from app resources and publishes them through LiveData. A
 * caller passes ContextIntent values to handleIntent. A provided context starts loadCards in
 * viewModelScope, and a cleared context only switches the state to Refreshing. loadCards reads two
 * string arrays, a typed array of color resource ids, and fixed icon and color lists. It joins
 * them by index into WelcomeCardLocal items and publishes CardsState.Loaded.
 */
package app.login2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.factory.multi.WelcomeCardLocal
import app.intent.ContextIntent
import app.login.state.CardsState
import app.resources2.ArrayResources
import app.resources2.ColorResources
import app.resources2.DrawableIds
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class WelcomeCarouselViewModel @Inject constructor(
) : ViewModel() {
    private val cardsState = MutableLiveData<CardsState>()
    /**
     * Returns the same mutable instance, so observers can also write states through it.
     */
    val state: MutableLiveData<CardsState>
        get() = cardsState


    private val intents = Channel<ContextIntent>(Channel.UNLIMITED)

    private fun loadCards(context: Context) {
        viewModelScope.launch {
            val descriptionsLine1 = context.resources.getStringArray(ArrayResources.welcome_card_descriptions_line_1)
            val descriptionsLine2 = context.resources.getStringArray(ArrayResources.welcome_card_descriptions_line_2)
            val icons = listOf(DrawableIds.ic_welcome_1, DrawableIds.ic_welcome_2)
            val background = context.resources.obtainTypedArray(ArrayResources.welcome_background_colors)
            // getResourceId returns -1 for an entry that is not a resource reference. The ids are
            // turned into colors later, one per card.
            val backgroundColors = (0 until background.length()).map { i ->
                background.getResourceId(i, -1)
            }
            // The ids are already copied, so the TypedArray can be released before the cards are
            // built.
            background.recycle()
            val textColor = listOf(
                ContextCompat.getColor(context, ColorResources.black),
                ContextCompat.getColor(context, ColorResources.white)
            )
            val textBackgroundCOlor = listOf(
                ContextCompat.getColor(context, ColorResources.york_yellow_accent),
                ContextCompat.getColor(context, ColorResources.purple_lavanda_accent)
            )
            val cards = descriptionsLine1.mapIndexed { i, text1 ->
                WelcomeCardLocal(
                    id = i.toString(),
                    descriptionLine1 = text1,
                    descriptionLine2 = descriptionsLine2[i],
                    resId = icons[i],
                    backgroundColor = ContextCompat.getColor(context, backgroundColors[i]),
                    textColor = textColor[i],
                    textBackgroundColor = textBackgroundCOlor[i]
                )
            }

            setState(CardsState.Loaded(cards))
        }
    }

    fun handleIntent(userIntent: ContextIntent){
        when (userIntent) {
            ContextIntent.ContextCleared -> setState(CardsState.Refreshing)
            is ContextIntent.ContextProvided -> loadCards(userIntent.context)
        }
    }

    fun setState(state: CardsState) {
        // The value setter must run on the main thread. loadCards calls it from a coroutine on
        // viewModelScope's main dispatcher, which meets this rule.
        this.state.value = state
    }

    fun resetState() {
        setState(CardsState.Empty)
    }
}
