/*
 * Retrofit tries its registered factories in order, and an answer of null moves it on to the next
 * one. create builds a new anonymous factory on each call.
 */
package adapter

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Call adapters of the server API. Its methods all suspend, which Retrofit runs itself, so this
 * factory adapts no type and leaves every method to Retrofit's built-in adapters.
 */
object CallAdapters {
    fun create(): CallAdapter.Factory = object : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
    }
}
