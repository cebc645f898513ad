package navigation

/** The pages the settings root links to. */
enum class SettingsDestination { HOME_INTERFACE, LIVE_INTERFACE, VOD_INTERFACE, LIVE_PLAYER, VOD_PLAYER }
