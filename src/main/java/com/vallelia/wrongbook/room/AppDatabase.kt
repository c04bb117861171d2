/*
 * Room database holding question types, subjects and wrong questions at schema version 1, with
 * dates mapped through DateConverter. getDatabase hands out one shared instance that is created on
 * first use.
 */
package com.vallelia.wrongbook.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.vallelia.wrongbook.room.bean.QuestionTypeDaoBean
import com.vallelia.wrongbook.room.bean.SubjectDaoBean
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import app.converter.DateConverter
import app.db.dao.QuestionTypeDao
import app.db.dao.SubjectDao
import app.db.dao.WrongQuestionDao

@Database(
    entities = [QuestionTypeDaoBean::class, SubjectDaoBean::class, WrongQuestionDaoBean::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun questionTypeDao(): QuestionTypeDao
    abstract fun subjectDao(): SubjectDao
    abstract fun wrongQuestionDao(): WrongQuestionDao

    /**
     * 数据库实例维护
     */
    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The application context is used, so the database does not hold on to the caller's
         * activity. allowMainThreadQueries lets DAO calls run on the main thread without Room
         * rejecting them.
         */
        fun getDatabase(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                val db = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "wrong_book_database"
                ).allowMainThreadQueries().build()
                instance = db
                db
            }
        }
    }
}
