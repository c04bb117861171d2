package com.vallelia.wrongbook.viewmodel

import com.example.mvvmlibrary.viewmodel.BaseViewModel

/** View model of MainActivity, which holds no state of its own. */
class MainViewModel : BaseViewModel()
