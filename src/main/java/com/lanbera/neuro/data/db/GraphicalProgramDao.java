/*
 * A Room data-access interface for the graphicalprogram table: whole-table reads, lookups by
 * gui_id, model_id or userId, the largest gui_id, and batch insert, update and delete. Room
 * generates the implementation, and DbHelper calls it to build new program ids.
 */
package com.lanbera.neuro.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbera.neuro.data.entity.GraphicalProgram;

import java.util.List;

@Dao
public interface GraphicalProgramDao {

    @Query("SELECT * FROM graphicalprogram")
    List<GraphicalProgram> getAll();

    @Query("SELECT gui_id FROM graphicalprogram")
    List<Integer> getAllGuiId();

    /**
     * LIMIT 1 returns at most one row, and null when no row has this gui_id.
     */
    @Query("SELECT * FROM graphicalprogram WHERE gui_id = :gui_id LIMIT 1")
    GraphicalProgram getGraphicalProgramByGuiId(int gui_id);

    @Query("SELECT * FROM graphicalprogram WHERE model_id = :model_id")
    List<GraphicalProgram> getGraphicalProgramsByModelId(int model_id);

    @Query("SELECT * FROM graphicalprogram WHERE userId = :user_id")
    List<GraphicalProgram> getGraphicalProgramsByUserId(int user_id);

    /**
     * Boxed, because max() over an empty table is NULL.
     */
    @Query("SELECT max(gui_id) FROM graphicalprogram")
    Integer getMaxProgramId();

    /**
     * With Room's default abort conflict strategy, inserting a gui_id that already exists throws
     * instead of replacing the row.
     */
    @Insert
    List<Long> insertGraphicalPrograms(GraphicalProgram... graphics);

    @Update
    int updateGraphicalPrograms(GraphicalProgram... graphics);

    @Delete
    int deleteGraphicalPrograms(GraphicalProgram... graphics);
}
