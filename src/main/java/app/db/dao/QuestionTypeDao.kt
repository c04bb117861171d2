/*
 * Room queries for question types; QuestionTypeDao_Impl supplies the SQL and runs each call
 * synchronously on the caller's thread.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.vallelia.wrongbook.room.bean.QuestionTypeDaoBean

@Dao
interface QuestionTypeDao {
    @Query("SELECT * FROM QuestionTypeDaoBean")
    fun getAll(): List<QuestionTypeDaoBean>?

    @Insert
    fun insert(bean: QuestionTypeDaoBean)
}
