package t7

import android.content.Context
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult

/** Play services' IVersions under the names its implementers use here: d = zza (local), e = zzb (remote). */
interface c_2 : IVersions {
    fun d(context: Context, moduleId: String): Int
    fun e(context: Context, moduleId: String, flag: Boolean): Int
    override fun zza(context: Context, moduleId: String): Int = d(context, moduleId)
    override fun zzb(context: Context, moduleId: String, flag: Boolean): Int = e(context, moduleId, flag)
}

/** Play services' VersionPolicy under the name its implementers use here: a = selectModule. */
interface d_2 : DynamiteModule.VersionPolicy {
    fun a(context: Context, moduleId: String, versions: c_2): SelectionResult

    override fun selectModule(context: Context, moduleId: String, versions: IVersions): SelectionResult =
        a(context, moduleId, versions as? c_2 ?: object : c_2 {
            override fun d(context: Context, moduleId: String) = versions.zza(context, moduleId)
            override fun e(context: Context, moduleId: String, flag: Boolean) = versions.zzb(context, moduleId, flag)
        })
}

/** Play services' DynamiteModule version look-ups: a = getLocalVersion, d = zza (the remote version). */
object e_2 {
    @JvmStatic
    fun a(context: Context, moduleId: String): Int = DynamiteModule.getLocalVersion(context, moduleId)

    @JvmStatic
    fun d(context: Context, moduleId: String, flag: Boolean): Int = DynamiteModule.zza(context, moduleId, flag)
}
