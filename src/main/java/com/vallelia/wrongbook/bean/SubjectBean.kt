/*
 * Mutable holder for one subject. An id of -1 and empty strings stand for unset fields; toString
 * leaves out select and sign.
 */
package com.vallelia.wrongbook.bean

class SubjectBean {
    var subjectId: Int = -1
    var name: String = ""
    var num: String = ""
    var select: Boolean = false
    var sign: String = ""
    override fun toString(): String {
        return "SubjectBean(subjectId='${subjectId}', name='$name', num='$num')"
    }
}
