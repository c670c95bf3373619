/*
 * A LinearLayout that shows a Compose CartButton with a count and routes its clicks to a tree
 * node. The count is kept as the node's depth and the callback as its parent. Every setter stores
 * its value and then rebuilds the Compose content. Setters may run before initView: until the
 * layout is inflated the ComposeView is not found and the rebuild does nothing, so initView's own
 * refresh shows whatever was stored.
 */
package com.norvilio.reg.spid35app.style.uicomponent.carticon.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.nodes.Ancestor
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.tree.DefaultTreeNode
import app.tree.TreeNode
import com.norvilio.reg.spid35app.style.uicomponent.compose.CartButton
import com.norvilio.reg.style.extensions.runOnUiThread

class CartIconViewImpl
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context,attrs,defStyle){

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    // Holds the state here: setDepth/getDepth carry the count and setParent carries the callback.
    private var presenter : TreeNode = DefaultTreeNode()
    // When false, the button receives -1 in place of the count.
    private var visible : Boolean = true


    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)
            ?.also { viewCache[id] = it }
    }

    fun setVisible(
        visible: Boolean
    ) {
        this.visible = visible
        refreshContent()
    }


    fun initView() {
        inflate(context, LayoutIds.layout_cart_icon,this)
        refreshContent()
    }

    fun setCount(count : Int) {
        this.presenter.setDepth(count)
        this.refreshContent()
    }

    fun setCallback(cartIconCallback: Ancestor) {
        this.presenter.setParent(cartIconCallback)
        this.refreshContent()
    }

    // A missing ComposeView, for example before initView, skips the rebuild without error.
    private fun refreshContent() {
        (findCachedView(ViewIds.cvCartIcon) as ComposeView?)?.let {composeView ->
                runOnUiThread {
                    // The strategy is set before setContent so the composition is disposed when
                    // the view tree's lifecycle is destroyed.
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    composeView.setContent {
                        CartButton(
                            if (visible) presenter.getDepth() else -1) {
                            // A click on the button calls update on the node, which also holds the
                            // callback given to setCallback.
                            presenter.update()
                        }
                    }
                }
        }
    }
}
