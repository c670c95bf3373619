package shortcuts

/** One shortcut tile of the home: its title, image and where a tap redirects. */
data class ShortcutItem(
    val title: String,
    val imageUrl: String?,
    val redirectType: String?,
    val target: String?,
    val active: Boolean,
    val orderby: String?
)
