/*
 * Implements several Play services, Tink, Gson and Tasks callback interfaces in one class, and the
 * integer mode set at construction picks the branch that selectModule, getInstance and construct
 * take. selectModule chooses between local and remote module versions using the versions object it
 * is given. zza and zzb read those versions from DynamiteModule, so this object can also be passed
 * as that argument. then turns a finished task into a plain success or an auth error. The
 * companion holds a shared nullable instance and two helpers, one for creating a fragment and one
 * for checking the main thread.
 */
package auth.util

import android.content.Context
import android.os.Looper

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.internal.PendingResultUtil.ResultConverter
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import com.google.android.gms.internal.firebase_auth_api.zzac
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.internal.zzbm
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.gson.internal.ObjectConstructor

import ic.ContentType

import java.util.concurrent.ConcurrentHashMap

import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.crypto.KeyAgreement


import app.browse.BrowseFragment as TypeFragment

import androidx.core.os.bundleOf

// One class serves several roles; mode selects which behaviour a method uses.
class FirebaseAuthHelper : ResultConverter<Result, Any?>, IVersions, VersionPolicy, EngineWrapper<Any>, ObjectConstructor<Any>, zzbm, Continuation<Any?, Task<Any?>>,
    HeartBeatConsumer {

    /**
     * Public and mutable, so changing it after construction changes which branch later calls take;
     * the constructors set it to 20, 7, the given value, or a clamped value.
     */
    @JvmField
    var mode: Int

    constructor() {
        mode = 20
    }

    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * The second argument is ignored; for example 25 is stored as 25, while 30 or 5 become 21.
     */
    constructor(mode: Int, unused: Int) {
        // Modes 22 to 29 are kept, anything else falls back to 21
        this.mode = when (mode) {
            22, 23, 24, 25, 26, 27, 28, 29 -> mode
            else -> 21
        }
    }

    constructor(mode: Int, unused: Any?) {
        this.mode = mode
    }

    constructor(unused: Any?) {
        mode = 7
    }

    override fun selectModule(context: Context, moduleId: String, versions: IVersions): SelectionResult {
        val mode = this.mode
        var localVersion = 0
        return when (mode) {
            // Mode 3 prefers the local copy: the remote version is queried only when the local one
            // is 0, and if both are 0 no selection is set here.
            3 -> {
                val result = SelectionResult()
                result.localVersion = versions.zza(context, moduleId)
                if (result.localVersion != 0) {
                    result.selection = DynamiteModule.LOCAL
                } else {
                    result.remoteVersion = versions.zzb(context, moduleId, true)
                    if (result.remoteVersion != 0) {
                        result.selection = DynamiteModule.REMOTE
                    }
                }
                result
            }

            4 -> {
                val result = SelectionResult()
                result.localVersion = versions.zza(context, moduleId)
                val remoteVersion = versions.zzb(context, moduleId, true)
                result.remoteVersion = remoteVersion
                val local = result.localVersion
                if (local == 0) {
                    // Both versions being 0 means there is no copy at all, so NO_SELECTION is
                    // returned early.
                    if (remoteVersion == 0) {
                        result.selection = DynamiteModule.NO_SELECTION
                        return result
                    }
                } else {
                    localVersion = local
                }
                // Local wins ties: local 5 and remote 5 pick LOCAL, while local 0 and remote 3
                // leave localVersion at 0, so 0 >= 3 fails and REMOTE is picked.
                if (localVersion >= remoteVersion) {
                    result.selection = DynamiteModule.LOCAL
                } else {
                    result.selection = DynamiteModule.REMOTE
                }
                result
            }

            else -> {
                val result = SelectionResult()
                result.localVersion = versions.zza(context, moduleId)
                val remoteVersion = versions.zzb(context, moduleId, true)
                result.remoteVersion = remoteVersion
                val local = result.localVersion
                if (local == 0) {
                    if (remoteVersion == 0) {
                        result.selection = DynamiteModule.NO_SELECTION
                        return result
                    }
                } else {
                    localVersion = local
                }
                // Remote wins ties here, the reverse of mode 4: local 5 and remote 5 pick REMOTE,
                // while local 7 and remote 5 pick LOCAL.
                if (remoteVersion >= localVersion) {
                    result.selection = DynamiteModule.REMOTE
                } else {
                    result.selection = DynamiteModule.LOCAL
                }
                result
            }
        }
    }

    /**
     * Mode 10 gives a KeyAgreement, 11 a KeyPairGenerator and any other mode a MessageDigest; a
     * null provider uses the platform's provider search, and an unknown algorithm throws
     * NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any = when (mode) {
        10 -> if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(algorithm, provider)
        11 -> if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(algorithm, provider)
        else -> if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
    }

    override fun convert(result: Result): Any? {
        throw NullPointerException()
    }

    /**
     * Reading versions from DynamiteModule lets this object serve as the IVersions argument of
     * selectModule.
     */
    override fun zza(context: Context, moduleId: String): Int = DynamiteModule.getLocalVersion(context, moduleId)

    override fun zzb(context: Context, moduleId: String, flag: Boolean): Int = DynamiteModule.zza(context, moduleId, flag)

    /**
     * Each call returns a new empty collection: 16 gives a LinkedHashSet, 17 an ArrayList, 18 a
     * ConcurrentHashMap and anything else a LinkedHashMap.
     */
    override fun construct(): Any = when (mode) {
        16 -> LinkedHashSet<Any?>()
        17 -> ArrayList<Any?>()
        18 -> ConcurrentHashMap<Any?, Any?>()
        else -> LinkedHashMap<Any?, Any?>()
    }

    /**
     * A success is reduced to a null result; a failure becomes a FirebaseAuthException coded
     * INTERNAL_ERROR that carries the original message, or an empty one when the task holds no
     * exception.
     */
    override fun then(task: Task<Any?>): Task<Any?> {
        val next: Task<Any?>
        if (task.isSuccessful) {
            next = Tasks.forResult(null)
        } else {
            val exception = task.exception
            val message = if (exception != null) exception.message else ""
            next = Tasks.forException(FirebaseAuthException("INTERNAL_ERROR", zzac.zzc(message)))
        }
        return next
    }

    companion object {
        @JvmField
        var instance: FirebaseAuthHelper? = null

        /**
         * Stores the ContentType in the new fragment's arguments under the key "type".
         */
        @JvmStatic
        fun createWithType(type: ContentType): TypeFragment {
            val fragment = TypeFragment()
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }

        /**
         * True only on the main thread; on a thread without a Looper, myLooper returns null, so
         * the result is false.
         */
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }
}
