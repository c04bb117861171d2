/*
 * Pairs a subject_id with its count; data class gives equality and copy.
 */
package com.vallelia.wrongbook.bean

data class SubjectRowCount(
    val subject_id: Int,
    val count: Int
)
