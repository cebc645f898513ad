package app.ui.dialog2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.BaseGridView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The fragments of this manager: the last one already there, then each one attached after. */
fun FragmentManager.attachedFragments(): Flow<Fragment> = callbackFlow { attachFragment(this@attachedFragments) }

/** This grid once it is posted, then again after each of its layouts. */
fun BaseGridView.layouts(): Flow<View> = callbackFlow { postToView(this@layouts) }
