/*
 * Copies a collection into an array by walking its iterator, not by trusting the size it reports,
 * so the result holds exactly the elements the iterator returned. Both overloads share one loop:
 * fill slots in order, grow the array by about half when it is full and more elements remain, and
 * trim it when iteration ends early. The generic overload writes into the caller's array when it
 * is large enough; otherwise it allocates an array of the same component type.
 */
package app.util

/** Copies a collection's elements into an array, as `Collection.toArray` does. */
object CollectionToArray {
    /**
     * One shared empty array is returned for every empty input, so no new array is allocated in
     * that case.
     */
    private val EMPTY_ARRAY = emptyArray<Any?>()

    @JvmStatic
    fun toArray(c: Collection<*>): Array<Any?> {
        val size = c.size
        if (size == 0) return EMPTY_ARRAY

        val it = c.iterator()
        // A collection can report a nonzero size while its iterator yields nothing; this still
        // returns the empty array.
        if (!it.hasNext()) return EMPTY_ARRAY

        var os = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            os[i++] = it.next()
            if (i >= os.size) {
                if (!it.hasNext()) return os
                // Grow by about half, capped just below Int.MAX_VALUE
                var newCap = (i * 3 + 1) ushr 1
                if (newCap <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCap = Int.MAX_VALUE - 2
                }
                os = os.copyOf(newCap)
            } else if (!it.hasNext()) {
                // Trims to the count actually read. A size of 5 with only 3 elements yields a
                // 3-slot array.
                return os.copyOf(i)
            }
        }
    }

    /** Suppress cast warning: the array is properly typed via [T] */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> toArray(c: Collection<*>, a: Array<T>): Array<T> {
        val size = c.size
        if (size == 0) {
            // For an empty collection, the caller's array gets a null at index 0 to mark the end,
            // and the array itself is returned.
            if (a.isNotEmpty()) a[0] = null as T
            return a
        }

        val it = c.iterator()
        if (!it.hasNext()) {
            if (a.isNotEmpty()) a[0] = null as T
            return a
        }

        // The caller's array is reused only when its length is at least the reported size.
        var os = if (size <= a.size) a as Array<Any?> else {
            java.lang.reflect.Array.newInstance(
                a.javaClass.componentType, size
            ) as Array<Any?>
        }

        var i = 0
        while (true) {
            os[i++] = it.next()
            if (i >= os.size) {
                // An array filled exactly is returned as is, with no null marker even when it is
                // the caller's array.
                if (!it.hasNext()) return os as Array<T>
                // Grow by about half, capped just below Int.MAX_VALUE
                var newCap = (i * 3 + 1) ushr 1
                if (newCap <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCap = Int.MAX_VALUE - 2
                }
                os = os.copyOf(newCap)
            } else if (!it.hasNext()) {
                // This branch runs only while i < os.size, so a[i] is in bounds. Slots after i
                // keep their old contents.
                return if (os === a) {
                    a[i] = null as T
                    a
                } else {
                    os.copyOf(i) as Array<T>
                }
            }
        }
    }
}
