/*
 * Wraps the outcome of an operation as either a plain value or a Failure holding the thrown
 * exception, and offers one factory for each case.
 */
package de.calbezo.urlaubsguru.util

import java.io.Serializable

/**
 * A success stores its value directly, so the two cases differ only in whether value is a Failure.
 */
class Try<out T> private constructor(val value: Any?) : Serializable {
    @Suppress("NOTHING_TO_INLINE")
    inline val isSuccess: Boolean get() = value !is Failure

    /**
     * Returns `true` if this instance represents a failed outcome.
     * In this case [isSuccess] returns `false`.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline val isFailure: Boolean get() = value is Failure

    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    class Failure(val exception: Throwable)

    companion object {
        @JvmStatic
        fun <T : Any> success(value: T): Try<T> =
            Try(value)

        @JvmStatic
        fun <T> failure(error: Throwable): Try<T> =
            Try<T>(Failure(error))
    }
}
