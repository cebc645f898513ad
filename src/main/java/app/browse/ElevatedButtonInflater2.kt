package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.ElevatedButtonBinding

/**
 * Second inflater for the same elevated button binding, kept as a separate object.
 */
internal object ElevatedButtonInflater2 : (LayoutInflater, ViewGroup?, Boolean) -> ElevatedButtonBinding by ElevatedButtonBinding::inflate
