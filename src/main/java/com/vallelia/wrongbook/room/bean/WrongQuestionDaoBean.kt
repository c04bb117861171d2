/*
 * Room table entity for one wrong question: topic and answer text, picture names and sizes, a date
 * and a selection flag, plus the subject and question type stored as embedded columns.
 */
package com.vallelia.wrongbook.room.bean

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.sql.Date

@Entity
open class WrongQuestionDaoBean(@PrimaryKey(autoGenerate = true) val id: Int? = null,
                                @ColumnInfo(name = "topic") val topic: String? = null,
                                @ColumnInfo(name = "topic_pic_name") val topicPic: String? = null,
                                @ColumnInfo(name = "topic_pic_width") val topicPicWidth: Int? = null,
                                @ColumnInfo(name = "topic_pic_height") val topicPicHeight: Int? = null,
                                @ColumnInfo(name = "answer") val answer: String? = null,
                                @ColumnInfo(name = "date") val date: Date? = null,
                                @ColumnInfo(name = "answer_pic_name") val answerPic: String? = null,
                                @Embedded val subjectDaoBean: SubjectDaoBean,
                                @Embedded val questionTypeDaoBean: QuestionTypeDaoBean? = null,
                                @ColumnInfo(name = "is_select") var isSelect : Boolean = false) : Serializable  {

    /**
     * Leaves out the picture fields and isSelect.
     */
    override fun toString(): String {
        return "WrongQuestionDaoBean(id=$id, topic=$topic, answer=$answer, date=$date, subjectDaoBean=$subjectDaoBean, questionTypeDaoBean=$questionTypeDaoBean)"
    }
}
