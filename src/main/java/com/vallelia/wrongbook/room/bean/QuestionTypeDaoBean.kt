package com.vallelia.wrongbook.room.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
open class QuestionTypeDaoBean(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "question_type_id") val id : Int? = null,
                               @ColumnInfo(name = "question_type_name") val name: String? = null) : Serializable
