/*
 * Turns a type name into an Int through the given Context; implementers define the lookup.
 */
package app.interval

import android.content.Context

interface ResourceResolver {
    fun resolve(context: Context, typeName: String): Int
}
