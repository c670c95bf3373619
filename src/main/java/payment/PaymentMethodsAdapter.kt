package payment

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter type of the cart's payment-methods list; the cart keeps a field of it that nothing
 * creates or fills, so it holds no members.
 */
abstract class PaymentMethodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
