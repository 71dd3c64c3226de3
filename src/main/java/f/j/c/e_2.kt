/*
 * Copies a collection's elements into an array by following its iterator and not trusting size, so
 * the result holds exactly the elements the iterator returned. a returns a new Object array, or
 * the shared empty array when nothing is seen. b fills the caller's array when it is large enough,
 * and otherwise fills one with the same component type. Both grow the array by about half when the
 * iterator outruns it, and trim it when the iterator falls short.
 */
package f.j.c

import java.util.Arrays
import java.lang.reflect.Array as JavaArray

object e_2 {
    @JvmField
    val a: Array<Any?> = arrayOfNulls(0)

    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any?>(size)
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    // i is the slot just written and next is the count so far, so when next
                    // reaches the length the array is full.
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // grow by about half, staying just below Int.MAX_VALUE
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            // If next is already at the cap, there is no larger size to grow to.
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        // The iterator ended early, so with size 5 but only 3 elements seen, a
                        // copy of length 3 is returned.
                        return Arrays.copyOf(result, next)
                    }
                    i = next
                }
            }
        }
        return a
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty()) {
                // For an empty collection, a null in slot 0 marks that there are no elements,
                // following the usual toArray(T[]) convention.
                array[0] = null
            }
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        // reuse the given array when it is large enough, else allocate one of the same component type
        var result: Array<Any?> = if (size <= array.size) {
            array
        } else {
            // Reflection keeps the runtime component type, so passing a String array gives back a
            // String array.
            JavaArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            val next = i + 1
            result[i] = iterator.next()
            if (next >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                // grow by about half, staying just below Int.MAX_VALUE
                var newSize = (next * 3 + 1) ushr 1
                if (newSize <= next) {
                    if (next >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    newSize = 2147483645
                }
                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                // This is an identity check: after any growth, result is a new array, so only an
                // unresized caller array gets the null marker.
                if (result === array) {
                    // mark the end of the elements in the caller's array
                    array[next] = null
                    return array
                }
                // The allocated array was sized from size, so a shorter iteration is trimmed to
                // next elements.
                return Arrays.copyOf(result, next)
            }
            i = next
        }
    }
}
