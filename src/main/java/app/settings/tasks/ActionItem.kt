package app.settings.tasks

/** A button of a list: its title, its icon (none: no icon) and what it does. */
class ActionItem(@JvmField val title: String, @JvmField val iconRes: Int?, val action: () -> Unit)
