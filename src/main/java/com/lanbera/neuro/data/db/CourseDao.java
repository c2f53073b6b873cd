package com.lanbera.neuro.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanbera.neuro.course.bean.CourseInfo;

/**
 * The courses the user has watched, with how far each was watched.
 */
@Dao
public interface CourseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertLastCourse(CourseInfo course);

    @Query("SELECT * FROM courses WHERE course_id = :course_id")
    CourseInfo getCourseById(int course_id);

    @Query("SELECT * FROM courses WHERE record_time = (SELECT MAX(record_time) FROM courses)")
    CourseInfo getLastCourse();
}
