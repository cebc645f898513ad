package model

import app.media.Playable

/** The title of what plays: a film's name, or a series' name with the episode as subtitle. */
class Title(@JvmField val title: String, @JvmField val subtitle: String?)

/** A film or an episode handed to the VOD player. */
class VodItem(val name: Title, val playable: Playable)
