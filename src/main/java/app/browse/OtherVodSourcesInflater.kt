/*
 * Exposes FragmentOtherVodSourcesBinding.inflate as a function object, usable wherever a
 * (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.FragmentOtherVodSourcesBinding

internal object OtherVodSourcesInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentOtherVodSourcesBinding by FragmentOtherVodSourcesBinding::inflate
