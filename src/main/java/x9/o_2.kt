package x9

import com.google.gson.internal.ObjectConstructor

/** Gson's ObjectConstructor under the name its implementers use here: g = construct. */
interface o_2 : ObjectConstructor<Any> {
    fun g(): Any
    override fun construct(): Any = g()
}
