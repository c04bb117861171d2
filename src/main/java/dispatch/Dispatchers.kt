package dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

typealias BaseMainDispatcher = MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
interface DispatcherCapability : Delay
