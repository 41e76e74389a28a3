/*
 * Inline helpers that run a block while holding a lock and release it in finally. The
 * ReentrantReadWriteLock withLock takes only the read lock.
 */
package app.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

inline fun <T : Any?> ReentrantReadWriteLock.withLock(action: () -> T): T {
    val readLock = this.readLock()
    readLock.lock()
    try {
        return action()
    } finally {
        readLock.unlock()
    }
}

inline fun <T : Any?> Lock.withLock(action: () -> T): T {
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}

inline fun <T : Any?> ReentrantReadWriteLock.withWriteLock(action: () -> T): T {
    val readLock = this.readLock()
    // A thread that already holds the write lock can take it again reentrantly, so its read holds
    // are left as they are.
    val holdCountAboveZero: Boolean = getWriteHoldCount() != 0

    var tempReadCount = 0
    val readCount: Int = (if (holdCountAboveZero) 0 else getReadHoldCount())
    var index = 0

    var i = index
    // ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so all of this thread's
    // read holds are dropped first; with two holds: unlock twice, write, relock twice.
    while (i < readCount) {
        i++
        readLock.unlock()
    }

    tempReadCount = readCount
    val writeLock = this.writeLock()
    writeLock.lock()
    try {
        return action()
    } finally {
        index = 0

        var i = index
        while (i < tempReadCount) {
            i++
            readLock.lock()
        }

        // The read holds are taken again before the write lock is released, which is an allowed
        // downgrade.
        writeLock.unlock()
    }
}
