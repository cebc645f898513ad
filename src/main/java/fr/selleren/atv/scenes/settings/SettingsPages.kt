package fr.selleren.atv.scenes.settings

import androidx.fragment.app.Fragment
import navigation.SettingsDestination

object SettingsPages {
    /** The page a link of the settings root opens. */
    fun pageFor(destination: SettingsDestination): Fragment = when (destination) {
        // Only the home interface has its own page; every other destination opens the generic
        // options page.
        SettingsDestination.HOME_INTERFACE -> HomeUiPage()
        else -> OptionsPage.newInstance(destination)
    }
}
