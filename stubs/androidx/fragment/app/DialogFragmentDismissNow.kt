/*
 * Stand-in for DialogFragment.dismissNow(), a member of androidx.fragment 1.5+: the build keeps
 * fragment 1.3.6, whose resources aapt can link against API 29. Dismisses and runs the removal at once.
 */
package androidx.fragment.app

fun DialogFragment.dismissNow() {
    if (!isAdded) return
    val manager = parentFragmentManager
    dismiss()
    // Runs all the manager's pending transactions; androidx's dismissNow commits only its own
    // removal, via commitNow.
    manager.executePendingTransactions()
}
