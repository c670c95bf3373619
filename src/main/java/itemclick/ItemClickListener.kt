package itemclick

/** Told which item of a list of tiles was tapped. */
interface ItemClickListener {
    fun onItemClick(position: Int)
}
