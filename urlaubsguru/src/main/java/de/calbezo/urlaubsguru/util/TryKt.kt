/*
 * Extension helpers that unwrap a Try by rethrowing its stored exception on failure, plus a
 * wrapper that turns any thrown Throwable into null.
 */
@file:JvmName("TryKt")

package de.calbezo.urlaubsguru.util

fun Try<*>.throwOnFailure() {
    if (value is Try.Failure) throw value.exception
}

fun Try<*>.exceptionOrNull(): Throwable? =
    if (value is Try.Failure) value.exception else null

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
inline fun <T : Any> Try<T>.getOrThrow(): T {
    throwOnFailure()
    // The cast is unchecked and is reached only when value is not a Failure.
    return value as T
}

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
inline fun <T> Try<T>.valueAfterExceptionCheck(): T {
    throwOnFailure()
    return value as T
}

inline fun <T> tryOptional(expression: () -> T): T? {
    return try {
        expression()
    } catch (ex: Throwable) {
        null
    }
}
