package fr.selleren.atv.scenes.catchup_player

/** An item of the catch-up player's option panel: a track (null: subtitles off) or an aspect ratio. */
data class PlayerOption(val label: String, val selected: Boolean, val value: Any?)
