package ui.livetv

import app.ui.dialog2.t0_2

/**
 * Unpacks both booleans of the pair before handing them to a PairHandler.
 */
fun pairCollector(fragment: BottomPaneFragment): suspend (ye.j_2<Boolean, Boolean>) -> Unit = { pair ->
    t0_2.s(PairHandler(fragment, pair.a, pair.b, null))
}
