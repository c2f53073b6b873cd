/*
 * Room DAO for the role_graphical_programs table. Rows are grouped by model_id and, within a
 * model, ordered by gui_sort; single rows are found by gui_id. Inserts replace conflicting rows,
 * and deletes and updates return affected-row counts.
 */
package com.lanbera.neuro.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbera.neuro.data.entity.RoleGraphicalProgram;

import java.util.List;

@Dao
public interface RoleGraphicalProgramDao {
    /**
     * Batch insert with REPLACE, so an existing conflicting row is overwritten and one row id is
     * returned per program.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertGraphicalPrograms(RoleGraphicalProgram... programs);

    @Delete
    int deleteGraphicalPrograms(RoleGraphicalProgram... programs);

    @Update
    int updateGraphicalPrograms(RoleGraphicalProgram... programs);

    @Query("SELECT * FROM role_graphical_programs")
    List<RoleGraphicalProgram> getAll();

    /**
     * Sorted by gui_sort, so callers receive one model's programs in display order.
     */
    @Query("SELECT * FROM role_graphical_programs WHERE model_id = :modelId ORDER BY gui_sort")
    List<RoleGraphicalProgram> getGraphicalProgramsByModelId(int modelId);

    @Query("SELECT gui_id FROM role_graphical_programs")
    List<Integer> getAllGuiId();

    /**
     * Boxed Integer because MAX over an empty table is NULL, which arrives as null.
     */
    @Query("SELECT MAX (model_id) FROM role_graphical_programs")
    Integer getMaxModelId();

    /**
     * Returns null when no row has that gui_id.
     */
    @Query("SELECT * FROM role_graphical_programs WHERE gui_id = :gui_id")
    RoleGraphicalProgram getGraphicalProgramByGuiId(int gui_id);

}
