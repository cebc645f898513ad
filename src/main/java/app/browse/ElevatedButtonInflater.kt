/*
 * Exposes ElevatedButtonBinding.inflate as a function object, usable wherever a (LayoutInflater,
 * ViewGroup?, Boolean) binding factory is expected.
 */
package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.ElevatedButtonBinding

internal object ElevatedButtonInflater : (LayoutInflater, ViewGroup?, Boolean) -> ElevatedButtonBinding by ElevatedButtonBinding::inflate
