/*
 * Value object for one payment option, holding card and bank details, selection state and an icon
 * resource id. Equality and hashing span all ten properties, including the mutable isSelected and
 * paymentIconResource. Toggling selection therefore makes an object unequal to an earlier copy.
 * bankname is private but is still compared, hashed and printed by toString.
 */
package app.delivery

class PaymentMethod(
    val brand: String,
    val lastDigits: String,
    val bin: String,
    private val bankname: String,
    var isSelected: Boolean,
    val paymentId: String,
    val paymentName: String,
    val paymentType: String,
    var paymentIconResource: Int,
    val bankAccount: String? = null

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethod) return false

        if (brand != other.brand) return false
        if (lastDigits != other.lastDigits) return false
        if (bin != other.bin) return false
        if (bankname != other.bankname) return false
        if (isSelected != other.isSelected) return false
        if (paymentId != other.paymentId) return false
        if (paymentName != other.paymentName) return false
        if (paymentType != other.paymentType) return false
        if (paymentIconResource != other.paymentIconResource) return false
        if (bankAccount != other.bankAccount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brand.hashCode()
        result = 31 * result + lastDigits.hashCode()
        result = 31 * result + bin.hashCode()
        result = 31 * result + bankname.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + paymentId.hashCode()
        result = 31 * result + paymentName.hashCode()
        result = 31 * result + paymentType.hashCode()
        result = 31 * result + paymentIconResource.hashCode()
        // A null bankAccount hashes to 0 through Kotlin's hashCode extension on nullable types.
        result = 31 * result + bankAccount.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentMethod(brand=$brand, lastDigits=$lastDigits, bin=$bin, bankname=$bankname, isSelected=$isSelected, paymentId=$paymentId, paymentName=$paymentName, paymentType=$paymentType, paymentIconResource=$paymentIconResource, bankAccount=$bankAccount)"
    }


    /**
     * The no-argument form builds a fixed, already selected entry of type "credit" with icon id 0.
     */
    constructor() : this("Empty", "3456", "", "Bank of Lies", true,
                         "", "", "credit", 0,"1234567890")
}
