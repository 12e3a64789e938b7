/*
 * Sets up image-loading support in four parts. It builds a coroutine scope whose failures are
 * swallowed and chains mapper, keyer, fetcher and decoder registrations onto an OptionBuilder.
 * When DebugChecks allows it, it also adds fetchers and interceptors gathered from
 * ServiceRegistry. Fetchers are sorted with PriorityComparator and kept only when both their
 * factory and type exist.
 */
package app.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Joins the context from SupervisorJobFactory with a handler whose handleException does nothing,
 * so exceptions that reach it are neither rethrown nor reported.
 */
fun createScopeWithHandler(k: ScopeConfig): CoroutineScope {
    val i: CoroutineContext = SupervisorJobFactory.create()

    val n1 = CoroutineExceptionHandler.Key
    class NoOpExceptionHandler(b1: CoroutineExceptionHandler.Key, k1: ScopeConfig) :
        AbstractCoroutineContextElement(b1), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Exceptions are silently ignored
        }
    }

    val handler = NoOpExceptionHandler(n1, k)
    val plus = i.plus(handler)

    return createScope(plus)
}

fun createCoroutineScope(k: ScopeConfig): CoroutineScope {
    return createScopeWithHandler(k)
}

/**
 * Each add returns the builder used by the next call, so registration follows the order shown.
 * LogEntry gets a keyer, a mapper and two fetcher factories.
 */
fun registerComponents(a1: OptionBuilder): OptionBuilder {
    var builder = a1.add(StringMapper(), String::class)
    builder = builder.add(FileLogMapper(), LogRecord2::class)
    builder = builder.add(LogEntryKeyer(), LogEntry::class)
    builder = builder.add(LogEntryMapper(), LogEntry::class)
    builder = builder.add(LogEntryFetcher.Factory(), LogEntry::class)
    builder = builder.add(ByteArrayDecoder.Factory(), ByteArray::class)
    return builder.add(DataUriFetcher.Factory(), LogEntry::class)
}

fun registerFetchers(a1: OptionBuilder, a2: OptionsHolder): OptionBuilder {
    // When the check fails, no fetchers or interceptors are added and a1 is returned as it was
    // passed.
    val isDebug = DebugChecks.isEnabled(a2)

    if (isDebug) {
        a1.fetchers {
            loadFetchers()
        }
        a1.interceptors {
            loadInterceptors()
        }
    }
    return a1
}

fun loadFetchers(): List<ObjectPair<*, *>> {
    val fetchers = ServiceRegistry.fetchers()
    // PriorityComparator compares the second element's priority before the first's, so the order
    // is reversed relative to the argument order.
    val sortedList = ListUtils3.sortedWith(fetchers, PriorityComparator())

    val result = ArrayList<ObjectPair<*, *>>()

    val length = sortedList.size
    for (i in 0 until length) {
        val item = sortedList[i] as FetcherTarget

        val factory = item.factory()

        // A target adds a pair only when factory() and type() are both non-null. Example: three
        // targets, one with a null type, give a list of two.
        val pair = if (factory != null) {
            val typeClass = item.type()
            if (typeClass != null) {
                PairFactory2.pairOf(factory, typeClass)
            } else {
                null
            }
        } else {
            null
        }

        if (pair != null) {
            result.add(pair)
        }
    }

    return result
}

fun loadInterceptors(): List<Any?> {
    val interceptors = ServiceRegistry.interceptors()
    val sortedList = ListUtils3.sortedWith(interceptors, FetcherTypeComparator())

    val result = ArrayList<Any?>()

    if (sortedList.size > 0) {
        ObjectUtils.throwIfNotNull(sortedList[0])
        throw NullPointerException()
    }

    return result
}
