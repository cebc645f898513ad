package fr.selleren.atv.scenes.settings

import app.settings.tasks.GridPage
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.AppPreferences
import prefs.HomeRow
import store.AppPreferencesStore

class HomeUiPage : GridPage() {
    @JvmField
    val homeItems = MutableStateFlow<List<HomeRow>>(emptyList())

    @JvmField
    val preferences: Lazy<AppPreferences> = lazy { AppPreferencesStore.of(requireContext()) }
}
