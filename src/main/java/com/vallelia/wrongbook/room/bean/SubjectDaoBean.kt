package com.vallelia.wrongbook.room.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
open class SubjectDaoBean(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "subject_id") val id : Int? = null,
                          @ColumnInfo(name = "subject_name") val name: String? = null,
                          @ColumnInfo(name = "subject_sign") val sign: String? = null) : Serializable {
    /**
     * Used for logging; lists all three columns.
     */
    override fun toString(): String {
        return "SubjectDaoBean(id=$id, name=$name, sign=$sign)"
    }
}
