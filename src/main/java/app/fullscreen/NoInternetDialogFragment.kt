/*
 * Builds a full-screen notice in code from the title and button text that newInstance puts into
 * the arguments. The controller passed to newInstance gets each button press. The fragment
 * registers itself as the controller's listener only while its view exists, from onViewCreated to
 * onDestroyView. show(manager) adds the fragment under TAG only once, and not after the manager
 * has saved its state.
 */
package app.fullscreen

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Full-screen "no internet connection" notice with one retry button. The button hands over to the
 * controller, which decides when to dismiss.
 */
class NoInternetDialogFragment : DialogFragment() {

    private var controller: FullScreenDialogController? = null

    init {
        // Back presses and touches outside the dialog don't dismiss it.
        isCancelable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is created, or the
        // full-screen theme would not apply.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                // requireArguments throws if the fragment was built without arguments, as by a
                // direct constructor call rather than newInstance.
                text = requireArguments().getString(ARG_TITLE)
            })
            addView(Button(context).apply {
                text = requireArguments().getString(ARG_BUTTON)
                // With no controller set, a press does nothing.
                setOnClickListener { controller?.onDialogButtonPressed() }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeListener in onDestroyView, so the controller holds this fragment as a
        // listener only while the view exists.
        controller?.addListener(this)
    }

    override fun onDestroyView() {
        controller?.removeListener(this)
        super.onDestroyView()
    }

    /**
     * False while no dialog exists, as before it is created.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    /** Shows the notice unless it is already added to a manager. */
    fun show(manager: FragmentManager) {
        // A transaction committed after the manager saved its state would throw
        // IllegalStateException, so the notice is then not shown at all. isAdded stops a second
        // add under the same tag.
        if (!isAdded && !manager.isStateSaved) {
            show(manager, TAG)
        }
    }

    companion object {
        const val TAG = "NoInternetDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_BUTTON = "buttonText"

        fun newInstance(
            titleText: String,
            buttonText: String,
            controller: FullScreenDialogController
        ) = NoInternetDialogFragment().apply {
            this.controller = controller
            arguments = Bundle().apply {
                putString(ARG_TITLE, titleText)
                putString(ARG_BUTTON, buttonText)
            }
        }
    }
}
