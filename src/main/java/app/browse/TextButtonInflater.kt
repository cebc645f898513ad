package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.ElevatedButtonBinding

/**
 * Inflates the elevated button binding for the text-only cards of TextItemBinder.
 */
internal object TextButtonInflater : (LayoutInflater, ViewGroup?, Boolean) -> ElevatedButtonBinding by ElevatedButtonBinding::inflate
