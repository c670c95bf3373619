/*
 * Maps content items back to ContentResponseX and lifts a single item into a header-flagged
 * HomeBodyResponse.
 */
package telmerio

import com.norvilio.reg.spid35app.home.data.remote.model.home.ContentResponseX
import com.norvilio.reg.spid35app.home.data.remote.model.home.ContentResponseXX
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse

fun ContentResponseXX.toContentResponseX(): ContentResponseX {
    return ContentResponseX(
        this.active,
        this.image,
        this.orderby,
        this.redirectType,
        this.target,
        this.title
    )
}

fun ContentResponseXX.toHomeBodyResponse(layout: String, title: String): HomeBodyResponse {
    // Layout and title come from the caller rather than the item, and contents is left empty.
    // positionFromResponse falls back to the constructor default.
    return HomeBodyResponse(
        active = this.active,
        contents = emptyList(),
        image = this.image,
        layout = layout,
        orderby = this.orderby,
        redirectType = this.redirectType,
        target = this.target,
        title = title,
        isHeaderResponse = true
    )
}
