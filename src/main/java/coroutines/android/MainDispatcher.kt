package coroutines.android

import dispatch.BaseMainDispatcher
import dispatch.DispatcherCapability

/** Dispatcher type of [MainDispatchers.main]. */
sealed class MainDispatcher : BaseMainDispatcher(), DispatcherCapability
