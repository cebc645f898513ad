package fr.selleren.atv.scenes.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.settings.tasks.FirstFlagOptionSetter
import app.settings.tasks.FirstLongOptionSetter
import app.settings.tasks.GridPage
import app.settings.tasks.SecondFlagOptionSetter
import app.settings.tasks.SecondLongOptionSetter
import app.settings.tasks.SliderRow
import app.settings.tasks.ThirdFlagOptionSetter
import app.settings.tasks.ToggleRow
import com.olympusoft.iptvFLUTV.R
import navigation.SettingsDestination
import store.OptionPreferencesStore

/** The options of one interface or player section: three flags and two numbers, stored per section. */
class OptionsPage : GridPage() {
    /**
     * The destination is stored by enum name. A missing argument or an unknown name throws, so
     * pages must come from newInstance.
     */
    private val destination get() = SettingsDestination.valueOf(requireArguments().getString("destination")!!)

    /**
     * One store per section, e.g. HOME_INTERFACE uses "options_home_interface".
     */
    private val preferences by lazy { OptionPreferencesStore(requireContext(), "options_" + destination.name.lowercase()) }

    /**
     * The title is derived from the enum name. A name ending in PLAYER gets the player title,
     * otherwise the interface title; a name starting with LIVE gets Live TV, otherwise VOD.
     */
    override val pageTitle: String
        get() = getString(
            R.string.options_title,
            getString(if (destination.name.endsWith("PLAYER")) R.string.player_options else R.string.interface_options),
            getString(if (destination.name.startsWith("LIVE")) R.string.live_tv else R.string.vod),
        )

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Values are read once; the rows are not rebuilt after a setter runs.
        val options = preferences
        showRows(listOf(
            ToggleRow(getString(R.string.option_first_flag), options.firstFlag).apply {
                onToggle = { launchTask(FirstFlagOptionSetter(options, it, null) as suspend () -> Unit) }
            },
            ToggleRow(getString(R.string.option_second_flag), options.secondFlag).apply {
                onToggle = { launchTask(SecondFlagOptionSetter(options, it, null) as suspend () -> Unit) }
            },
            ToggleRow(getString(R.string.option_third_flag), options.thirdFlag).apply {
                onToggle = { launchTask(ThirdFlagOptionSetter(options, it, null) as suspend () -> Unit) }
            },
            SliderRow(getString(R.string.option_first_long), options.firstLong, MAX).apply {
                onChange = { launchTask(FirstLongOptionSetter(options, it, null) as suspend () -> Unit) }
            },
            SliderRow(getString(R.string.option_second_long), options.secondLong, MAX).apply {
                onChange = { launchTask(SecondLongOptionSetter(options, it, null) as suspend () -> Unit) }
            },
        ))
    }

    companion object {
        /**
         * Upper bound of both sliders.
         */
        private const val MAX = 100

        fun newInstance(destination: SettingsDestination) = OptionsPage().apply {
            arguments = bundleOf("destination" to destination.name)
        }
    }
}
