/*
 * FirebaseAuthHelper takes a mode number and plays several library roles, which the test drives
 * one by one. These roles are a module version policy, a crypto engine factory, a Gson object
 * constructor and a task continuation, plus static helpers. Each test builds a helper with a given
 * mode, casts it to one interface, and checks the result that mode chooses.
 */
package auth.util

import android.content.Context
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.firebase.auth.FirebaseAuthException
import com.google.gson.internal.ObjectConstructor
import ic.ContentType
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Security
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyAgreement
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirebaseAuthHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun versions(local: Int, remote: Int) = object : IVersions {
        override fun zza(context: Context, moduleId: String) = local
        override fun zzb(context: Context, moduleId: String, flag: Boolean) = remote
    }

    @Test
    fun versionPolicyByMode() {
        // (local, remote) to the selection of modes 3, 4 and any other: -1 local, 1 remote, 0 none
        val cases = listOf(
            Triple(0, 0, listOf(0, 0, 0)), Triple(2, 2, listOf(-1, -1, 1)), Triple(0, 5, listOf(1, 1, 1)),
            Triple(3, 5, listOf(-1, 1, 1)), Triple(5, 3, listOf(-1, -1, -1)),
        )
        // Each case gives the expected selection for modes 3, 4 and 20. For example, local 3 and
        // remote 5 gives local (-1) for mode 3 and remote (1) for modes 4 and 20. Local 5 and
        // remote 3 gives local for all three modes, and 0/0 gives none. localVersion always echoes
        // local.
        for ((local, remote, expected) in cases) {
            listOf(3, 4, 20).forEachIndexed { i, mode ->
                val policy: VersionPolicy = FirebaseAuthHelper(mode)
                val result = policy.selectModule(context, "module", versions(local, remote))
                assertEquals("mode $mode, $local/$remote", expected[i], result.selection)
                assertEquals(local, result.localVersion)
            }
        }
    }

    @Test
    fun engineFactoriesAndObjectConstructorsByMode() {
        // Modes 10, 11 and 12 make a KeyAgreement, a KeyPairGenerator and a MessageDigest. A null
        // provider is allowed, while a given provider is used as passed.
        fun engine(mode: Int, algorithm: String) = (FirebaseAuthHelper(mode) as EngineWrapper<*>).getInstance(algorithm, null)
        assertTrue(engine(10, "ECDH") is KeyAgreement)
        assertTrue(engine(11, "EC") is KeyPairGenerator)
        assertTrue(engine(12, "SHA-256") is MessageDigest)
        val sun = Security.getProvider("SUN")
        assertSame(sun, (FirebaseAuthHelper(12).getInstance("SHA-256", sun) as MessageDigest).provider)

        // Modes 16 to 19 construct empty collections of four different classes, checked by exact
        // class.
        fun constructed(mode: Int) = (FirebaseAuthHelper(mode) as ObjectConstructor<*>).construct().javaClass
        assertEquals(LinkedHashSet::class.java, constructed(16))
        assertEquals(ArrayList::class.java, constructed(17))
        assertEquals(ConcurrentHashMap::class.java, constructed(18))
        assertEquals(LinkedHashMap::class.java, constructed(19))
    }

    @Test
    fun failedTaskBecomesInternalErrorAndSuccessGivesNull() {
        // The result is read at once, so the continuation task is expected to be complete already.
        // On success it gives a null result. A failure is wrapped as INTERNAL_ERROR and keeps the
        // cause's message.
        val ok = FirebaseAuthHelper().then(Tasks.forResult<Any?>("done"))
        assertTrue(ok.isSuccessful)
        assertNull(ok.result)
        val failed = FirebaseAuthHelper().then(Tasks.forException(IllegalStateException("boom")))
        val error = failed.exception as FirebaseAuthException
        assertEquals("INTERNAL_ERROR", error.errorCode)
        assertEquals("boom", error.message)
    }

    @Test
    fun browseFragmentForATypeAndMainThreadCheck() {
        // The type goes into the fragment's arguments under "type" as a Serializable.
        val fragment = FirebaseAuthHelper.createWithType(ContentType.Movies)
        assertEquals(ContentType.Movies, fragment.requireArguments().getSerializable("type"))
        assertTrue(FirebaseAuthHelper.isMainThread())
        var onOther = true
        // The check runs on a new thread, and join makes its write visible before the assert reads
        // onOther.
        thread { onOther = FirebaseAuthHelper.isMainThread() }.join()
        assertFalse(onOther)
    }
}
