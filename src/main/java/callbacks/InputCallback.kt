/*
 * Single hook that receives the text string once it is confirmed.
 */
package callbacks

interface InputCallback {
    fun onConfirm(text: String)
}
