package shortcuts

/** Builds the shortcut tiles of the home from the content of a "shortcuts" section. */
object ContentItemMapper {
    fun map(
        title: String,
        imageUrl: String?,
        redirectType: String?,
        target: String?,
        active: Boolean,
        orderby: String?
    ): ShortcutItem = ShortcutItem(title, imageUrl, redirectType, target, active, orderby)
}
