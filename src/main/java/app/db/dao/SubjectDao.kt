/*
 * Room operations on subjects: list all, find by exact name, and insert, update or delete one
 * subject or a list. Update and delete find their row by subject_id, and findByName can return
 * several rows because subject_name is not unique.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.vallelia.wrongbook.room.bean.SubjectDaoBean

@Dao
interface SubjectDao {
    @Query("SELECT * FROM SubjectDaoBean")
    fun getAll(): List<SubjectDaoBean>?

    @Query("SELECT * FROM SubjectDaoBean WHERE subject_name = :name")
    fun findByName(name: String): List<SubjectDaoBean>

    @Insert
    fun insert(subject: SubjectDaoBean)

    @Insert
    fun insertAll(subjects: List<SubjectDaoBean>)

    @Update
    fun update(subject: SubjectDaoBean)

    @Delete
    fun delete(subject: SubjectDaoBean)

    @Delete
    fun deleteAll(subjects: List<SubjectDaoBean>)
}
