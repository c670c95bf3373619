/*
 * Contract for nodes that hold a depth and a parent and are refreshed through update.
 */
package app.tree

import app.nodes.Ancestor

interface TreeNode {
    fun getDepth(): Int
    fun setParent(node: Ancestor?)
    fun setDepth(depth: Int)
    abstract fun update()
}
