package effects

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2PrimaryDarkCherry

/** Outlines a selected element in the primary colour; an unselected one is left as it is. */
fun Modifier.selectionEffect(selected: Boolean): Modifier = composed {
    if (selected) {
        border(2.dp, V2PrimaryDarkCherry, RoundedCornerShape(8.dp))
    } else {
        this
    }
}
