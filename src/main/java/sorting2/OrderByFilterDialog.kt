package sorting2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sorting2.callback.SortingCallback
import sorting2.model.AnalyticsData

/**
 * The sort sheet of the product lists: the options with one chosen at most, an apply button that
 * hands the chosen option (or null) to [onApply], and a cancel button that closes the sheet and
 * then runs [onCancel].
 */
class OrderByFilterDialog : BottomSheetDialogFragment(), SortingCallback {

    // Set by newInstance only, so a sheet the system restores has none.
    private var onApply: ((OrderByFilterDialog, AnalyticsData?) -> Unit)? = null
    private var onCancel: (OrderByFilterDialog) -> Unit = {}
    private var items: MutableList<AnalyticsData> = mutableListOf()
    private var selectedItem: AnalyticsData? = null

    lateinit var adapter: SortingAdapter
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items = requireArguments().getString(ARG_ITEMS).orEmpty().parseSortingItems()
        selectedItem = items.firstOrNull { it.isSelected }
        adapter = SortingAdapter(items, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A sheet the fragment manager restores (after the activity or the process was recreated)
        // has no callbacks, so its buttons could do nothing: it closes.
        if (onApply == null) dismiss()
        val view = inflater.inflate(R.layout.dialog_order_by_filter, container, false)
        view.findViewById<TextView>(R.id.tv_header_filter_title).text = requireArguments().getString(ARG_TITLE)
        view.findViewById<RecyclerView>(R.id.rv_order_by_filter).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        view.findViewById<Button>(R.id.btn_order_by_filter_apply).apply {
            text = requireArguments().getString(ARG_APPLY)
            setOnClickListener { onApply?.invoke(this@OrderByFilterDialog, selectedItem) }
        }
        view.findViewById<Button>(R.id.btn_order_by_filter_cancel).apply {
            text = requireArguments().getString(ARG_CANCEL)
            setOnClickListener { dismiss(); onCancel(this@OrderByFilterDialog) }
        }
        return view
    }

    override fun onSortingSelected(item: AnalyticsData?) {
        selectedItem = item
    }

    override fun onSortingListChanged() {
        view?.post(NotifyAdapterAction(this))
    }

    fun show(manager: FragmentManager) = show(manager, TAG)

    companion object {
        private const val TAG = "OrderByFilterDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_APPLY = "apply"
        private const val ARG_CANCEL = "cancel"
        private const val ARG_ITEMS = "items"

        fun newInstance(
            title: String,
            applyText: String,
            cancelText: String,
            items: List<AnalyticsData>,
            onApply: (OrderByFilterDialog, AnalyticsData?) -> Unit,
            onCancel: (OrderByFilterDialog) -> Unit
        ): OrderByFilterDialog = OrderByFilterDialog().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_APPLY to applyText,
                ARG_CANCEL to cancelText,
                ARG_ITEMS to items.toMutableList().toJson()
            )
            this.onApply = onApply
            this.onCancel = onCancel
        }
    }
}
