package com.example.mvvmlibrary.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of every view model of the app; usable as it is by screens without state of their own.
 */
open class BaseViewModel : ViewModel()
