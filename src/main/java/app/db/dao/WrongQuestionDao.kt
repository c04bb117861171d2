/*
 * Room access to saved wrong questions. Writes block the caller, while reads are suspend functions
 * for coroutines. Every read is limited to one subject_sign, and the day lookups compare local
 * calendar days rather than exact timestamps.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import java.sql.Date

@Dao
interface WrongQuestionDao {
    /**
     * IGNORE skips, without error, any bean whose id already has a row, while the other beans of
     * the same call are still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg wrongQuestionBean: WrongQuestionDaoBean)

    @Delete
    fun delete(wrongQuestionBean: WrongQuestionDaoBean)

    @Delete
    fun deleteAll(wrongQuestionBean: List<WrongQuestionDaoBean>)

    @Update
    fun update(wrongQuestionBean: WrongQuestionDaoBean)

    /**
     * DATE / 1000 turns stored milliseconds into the seconds that 'unixepoch' expects, and
     * 'localtime' shifts both sides to local days. So a row saved at 09:00 matches a :date of
     * 21:30 on the same day.
     */
    @Query("SELECT * FROM WrongQuestionDaoBean WHERE date(DATE / 1000, 'unixepoch', 'localtime') = date(:date / 1000, 'unixepoch', 'localtime') AND subject_sign = :subjectSign ORDER BY date DESC")
    suspend fun findByDate(date: Date, subjectSign: String): List<WrongQuestionDaoBean>

    @Query("select COUNT(*) from WrongQuestionDaoBean where subject_sign = :subjectSign")
    suspend fun countBySubjectSign(subjectSign: String): Int

    /**
     * DISTINCT works on the full timestamp, so two questions saved at different times of one day
     * give two entries.
     */
    @Query("SELECT DISTINCT date FROM WrongQuestionDaoBean WHERE date IS NOT NULL AND subject_sign = :subjectSign ORDER BY date DESC")
    suspend fun getDistinctDates(subjectSign: String): List<Date>

    @Query("SELECT DISTINCT date FROM WrongQuestionDaoBean WHERE date IS NOT NULL AND subject_sign = :subjectSign AND question_type_id = :typeId ORDER BY date DESC")
    suspend fun getDistinctDatesByType(subjectSign: String, typeId: Int): List<Date>

    @Query("SELECT * FROM WrongQuestionDaoBean WHERE date(DATE / 1000, 'unixepoch', 'localtime') = date(:date / 1000, 'unixepoch', 'localtime') AND subject_sign = :subjectSign AND question_type_id = :typeId ORDER BY date DESC")
    suspend fun findByDateAndType(date: Date, subjectSign: String, typeId: Int): List<WrongQuestionDaoBean>
}
