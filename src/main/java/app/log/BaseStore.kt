/*
 * Each store gets Logger's debug flag and uses its own runtime class's simple name as its tag.
 */
package app.log

import log.Logger

/** Base of the key-value stores: their log level and log tag. */
abstract class BaseStore {
    fun isDebug(): Boolean = Logger.isDebug()

    fun tag(): String = javaClass.simpleName
}
