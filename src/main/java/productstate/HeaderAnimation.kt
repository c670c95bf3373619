package productstate

/**
 * The states of a product list's header: the subcategory strip shown or hidden as the list
 * scrolls, a subcategory picked, or the header reset for a reload.
 */
sealed class HeaderAnimation {
    object Reset : HeaderAnimation()
    object SubcategorySelected : HeaderAnimation()

    sealed class Subcategories : HeaderAnimation() {
        object Show : Subcategories()
        object Hide : Subcategories()
    }
}
