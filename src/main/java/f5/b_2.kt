package f5

import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult

/** Play services' SelectionResult under the names its users read here: a = localVersion, b = remoteVersion, c = selection. */
class b_2(@Suppress("UNUSED_PARAMETER") unused: Int) : SelectionResult() {
    var a: Int
        get() = localVersion
        set(value) { localVersion = value }
    var b: Int
        get() = remoteVersion
        set(value) { remoteVersion = value }
    var c: Int
        get() = selection
        set(value) { selection = value }
}
