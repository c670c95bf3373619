/*
 * Arguments are passed by position, so the ContentResponseXX constructor must keep this order;
 * HomeContentMapping holds the reverse conversion.
 */
package telmerio

import com.norvilio.reg.spid35app.home.data.remote.model.home.ContentResponseX
import com.norvilio.reg.spid35app.home.data.remote.model.home.ContentResponseXX

fun ContentResponseX.toContentResponseXX(): ContentResponseXX {
    return ContentResponseXX(
        this.active,
        this.image,
        this.orderby,
        this.redirectType,
        this.target,
        this.title
    )
}
