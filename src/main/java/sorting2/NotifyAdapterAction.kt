/*
 * Function object that makes the dialog's adapter rebind every row when invoked.
 */
package sorting2

class NotifyAdapterAction(private val dialog: OrderByFilterDialog) : () -> Unit {

    override fun invoke() {
        notifyAdapter()
    }

    private fun notifyAdapter() {
        dialog.adapter.notifyDataSetChanged()
    }
}
