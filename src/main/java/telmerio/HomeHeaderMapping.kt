/*
 * Flattens a header response into a header-flagged HomeBodyResponse, keeping its layout, title and
 * position.
 */
package telmerio

import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeHeaderResponse

fun HomeHeaderResponse.toHomeBodyResponse(): HomeBodyResponse {
    // The first content item supplies the top-level fields. An empty contents list throws
    // IndexOutOfBoundsException here.
    val baseContent = this.contents[0]
    return HomeBodyResponse(
        active = baseContent.active,
        contents = this.contents.map { it.toContentResponseX() },
        image = baseContent.image,
        layout = this.layout,
        orderby = baseContent.orderby,
        redirectType = baseContent.redirectType,
        target = baseContent.target,
        title = this.title,
        isHeaderResponse = true,
        positionFromResponse = this.positionFromResponse
    )
}
