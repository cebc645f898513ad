package fr.selleren.atv.scenes.settings

import android.os.Bundle
import android.view.View
import app.media.Credentials
import app.media.Sources
import app.settings.tasks.DismissiblePage
import app.settings.tasks.InputRow
import app.settings.tasks.PickerRow
import app.settings.tasks.SplitRow
import app.settings.tasks.XtreamErrorReporter
import app.settings.tasks.showChoiceDialog
import app.ui.dialog2.MessageDialogFragment
import app.ui.dialog2.runOnMain
import com.olympusoft.iptvFLUTV.R
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import kotlin.coroutines.Continuation
import store.AppPreferencesStore

/**
 * The portal account: the server (one of the splash's list), the user name and the password.
 * Save logs in through the data layer; a refusal or a server error is shown over the page, a
 * success closes it (with the portal's message to the user, when it has one).
 */
class XtreamCredentialsPage : DismissiblePage() {
    private var userName = ""
    private var password = ""

    override val pageTitle: String get() = getString(R.string.xtream_credentials)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (SplashRTX.selectedDnsName == null) SplashRTX.selectedDnsName = AppPreferencesStore.of(requireContext()).serverName
        showRows(rows())
    }

    private fun rows(): List<Any> = listOf(
        PickerRow(getString(R.string.xtream_server), SplashRTX.selectedDnsName ?: getString(R.string.xtream_no_server)).apply {
            onClick = ::pickServer
        },
        InputRow(getString(R.string.xtream_user), userName).apply {
            onClick = { editValue(USER, getString(R.string.xtream_user), userName) }
        },
        InputRow(getString(R.string.xtream_password), "•".repeat(password.length)).apply {
            onClick = { editValue(PASSWORD, getString(R.string.xtream_password), password) }
        },
        SplitRow(getString(R.string.cancel), getString(R.string.save)).apply {
            onStart = ::close
            onEnd = ::save
        },
    )

    private fun pickServer() {
        val names = SplashRTX.rtxrebrand.map { it.DNSName }
        showChoiceDialog(getString(R.string.xtream_server), names, names.indexOf(SplashRTX.selectedDnsName), hideButtons = false) { index ->
            if (index != null) {
                SplashRTX.selectedDnsName = names[index]
                AppPreferencesStore.of(requireContext()).serverName = names[index]
                showRows(rows())
            }
        }
    }

    override fun onValueEntered(key: String, value: String) {
        if (key == USER) userName = value.trim() else password = value
        showRows(rows())
    }

    private fun save() = launchTask {
        saveCredentials(true).exceptionOrNull()?.let { runOnMain(XtreamErrorReporter(this, it, null)) }
    }

    /**
     * Logs in to the chosen server with the entered user name and password: the profile made, or
     * why not. With [close], a success closes the page, showing the portal's message if it has one.
     */
    private suspend fun saveCredentials(close: Boolean): Result<*> {
        val created = Sources.profiles.create(Credentials(userName, password))
        val profile = created.getOrNull()
        if (close && profile != null) {
            val message = profile.message
            if (!message.isNullOrBlank()) {
                MessageDialogFragment.newInstance("${profile.userName} @ ${SplashRTX.selectedDnsName}", message)
                    .show(parentFragmentManager, "message")
            }
            close()
        }
        return created
    }

    companion object {
        private const val USER = "user"
        private const val PASSWORD = "password"

        /** saveCredentials for Java callers, which pass the continuation themselves. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun saveCredentials(page: XtreamCredentialsPage, close: Boolean, completion: Continuation<*>): Any? =
            (XtreamCredentialsPage::saveCredentials as Function3<XtreamCredentialsPage, Boolean, Continuation<*>, Any?>)
                .invoke(page, close, completion)
    }
}
