/*
 * Stores a depth and an optional parent, and update calls the parent's onCartClicked when the
 * parent is loading or the depth is non-negative.
 */
package app.tree

import app.nodes.Ancestor

class DefaultTreeNode : TreeNode {
    /**
     * This starts at 0, so update calls the parent until a negative depth is set.
     */
    private var depth = 0
    private var parent: Ancestor? = null

    private fun hasValidDepth(): Boolean = depth >= 0

    override fun update() {
        parent?.let {
            // Both conditions are always evaluated (non-short-circuit or)
            if (it.isCartLoading or hasValidDepth())
                it.onCartClicked()
        }
    }

    override fun getDepth(): Int {
        return depth
    }

    override fun setParent(node: Ancestor?) {
        parent = node
    }

    override fun setDepth(depth: Int) {
        this.depth = depth
    }

    fun getParent(): Ancestor? {
        return parent
    }
}
