/*
 * Callback told the position of the tag that was tapped.
 */
package listener

interface TagClickCallback {
    fun onTagClick(index: Int)
}
