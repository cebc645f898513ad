package ui.livetv

import androidx.fragment.app.n1_2

import fb.ExtrasProducer

import fr.selleren.atv.scenes.live.LiveTvViewModel

/**
 * Resolves the LiveTvViewModel for this fragment; returns that lookup's result.
 */
fun viewModelStarterCoroutine(fragment: BottomPaneFragment): suspend yh.z_2.() -> Any? = {
    r9.t_2.v(
        fragment,
        LiveTvViewModel::class,
        n1_2(12, fragment),
        ExtrasProducer(fragment, 5),
        n1_2(13, fragment)
    )
}
