/*
 * Bundles a mutable list of SMData records with a status code and a timestamp.
 */
package com.zenvivel.switchmodel.bean

data class SMResponseData(
    var data: MutableList<SMData>,
    var statusCode: Int,
    var timeStamp: Int
)
