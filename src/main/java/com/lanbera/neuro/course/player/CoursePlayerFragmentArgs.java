/*
 * Carries the course player screen's four navigation arguments (a course list string, an index, a
 * seek position and an optional cover string) in one map keyed by their bundle names. fromBundle
 * checks values and copies them out of a Bundle, and toBundle writes back only the keys that are
 * present. The Builder fills the same kind of map before navigation and copies it into a new
 * instance. The getters, equals, hashCode and toString all read through that map, so equals treats
 * a missing key and a key holding null as different.
 */
package com.lanbera.neuro.course.player;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CoursePlayerFragmentArgs implements NavArgs 
{
    /**
     * Maps each bundle key to a boxed value, with Integer and Long for the primitives. The
     * primitive getters need their key present, which fromBundle and the three-argument Builder
     * constructor both ensure.
     */
    private final HashMap arguments = new HashMap();

    private CoursePlayerFragmentArgs() 
    {
    }

    /**
     * Used only by Builder.build; copying the map means later setter calls on that builder do not
     * change an instance already built.
     */
    private CoursePlayerFragmentArgs(HashMap argumentsMap) 
    {
        this.arguments.putAll((java.util.Map)argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CoursePlayerFragmentArgs fromBundle(@NonNull Bundle bundle) 
    {
        CoursePlayerFragmentArgs __result = new CoursePlayerFragmentArgs();
        // Sets the class loader before any read, so values unparcelled from this bundle resolve
        // against this class's loader.
        bundle.setClassLoader(CoursePlayerFragmentArgs.class.getClassLoader());
        // course_list, current_index and seek_position are required, so a missing key throws;
        // course_list also rejects a null string.
        if (bundle.containsKey("course_list")) 
        {
            String courseList;
            courseList = bundle.getString("course_list");
            if (courseList == null) 
            {
                throw new IllegalArgumentException("Argument \"course_list\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("course_list", courseList);
        } else 
        {
            throw new IllegalArgumentException("Required argument \"course_list\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("current_index")) 
        {
            int currentIndex;
            currentIndex = bundle.getInt("current_index");
            __result.arguments.put("current_index", currentIndex);
        } else 
        {
            throw new IllegalArgumentException("Required argument \"current_index\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("seek_position")) 
        {
            long seekPosition;
            seekPosition = bundle.getLong("seek_position");
            __result.arguments.put("seek_position", seekPosition);
        } else 
        {
            throw new IllegalArgumentException("Required argument \"seek_position\" is missing and does not have an android:defaultValue");
        }
        // course_cover is optional and may be null. If the key is present with a null value, that
        // null is stored, so the key still counts as present in toBundle and equals.
        if (bundle.containsKey("course_cover")) 
        {
            String courseCover;
            courseCover = bundle.getString("course_cover");
            __result.arguments.put("course_cover", courseCover);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCourseList()
    {
        return (String) arguments.get("course_list");
    }

    @SuppressWarnings("unchecked")
    public int getCurrentIndex()
    {
        return (int) arguments.get("current_index");
    }

    @SuppressWarnings("unchecked")
    public long getSeekPosition()
    {
        return (long) arguments.get("seek_position");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCourseCover()
    {
        return (String) arguments.get("course_cover");
    }

    /**
     * Each key is copied only if present, so a round trip through fromBundle and toBundle keeps
     * course_cover absent when it was absent and null when it was null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() 
    {
        Bundle __result = new Bundle();
        if (arguments.containsKey("course_list")) 
        {
            String courseList = (String) arguments.get("course_list");
            __result.putString("course_list", courseList);
        }
        if (arguments.containsKey("current_index")) 
        {
            int currentIndex = (int) arguments.get("current_index");
            __result.putInt("current_index", currentIndex);
        }
        if (arguments.containsKey("seek_position")) 
        {
            long seekPosition = (long) arguments.get("seek_position");
            __result.putLong("seek_position", seekPosition);
        }
        if (arguments.containsKey("course_cover")) 
        {
            String courseCover = (String) arguments.get("course_cover");
            __result.putString("course_cover", courseCover);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) 
    {
        if (this == object) 
        {
            return true;
        }
        if (object == null || getClass() != object.getClass()) 
        {
            return false;
        }
        CoursePlayerFragmentArgs that = (CoursePlayerFragmentArgs) object;
        // Each argument is compared first by presence and then by value. For example, two
        // instances with the same list, index and position differ if one maps course_cover to null
        // and the other lacks the key.
        if (arguments.containsKey("course_list") != that.arguments.containsKey("course_list")) 
        {
            return false;
        }
        if (getCourseList() != null ? !getCourseList().equals(that.getCourseList()) : that.getCourseList() != null) 
        {
            return false;
        }
        if (arguments.containsKey("current_index") != that.arguments.containsKey("current_index")) 
        {
            return false;
        }
        if (getCurrentIndex() != that.getCurrentIndex()) 
        {
            return false;
        }
        if (arguments.containsKey("seek_position") != that.arguments.containsKey("seek_position")) 
        {
            return false;
        }
        if (getSeekPosition() != that.getSeekPosition()) 
        {
            return false;
        }
        if (arguments.containsKey("course_cover") != that.arguments.containsKey("course_cover")) 
        {
            return false;
        }
        if (getCourseCover() != null ? !getCourseCover().equals(that.getCourseCover()) : that.getCourseCover() != null) 
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() 
    {
        int result = 1;
        result = 31 * result + (getCourseList() != null ? getCourseList().hashCode() : 0);
        result = 31 * result + getCurrentIndex();
        // Folds the 64-bit position into an int by XORing its high and low halves, the same mix
        // Long.hashCode uses. For 5000 the high half is 0, so 5000 is added.
        result = 31 * result + (int)(getSeekPosition() ^ (getSeekPosition() >>> 32));
        result = 31 * result + (getCourseCover() != null ? getCourseCover().hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "CoursePlayerFragmentArgs{"
            + "courseList=" + getCourseList()
            + ", currentIndex=" + getCurrentIndex()
            + ", seekPosition=" + getSeekPosition()
            + ", courseCover=" + getCourseCover()
            + "}";
    }

    /**
     * Mutable counterpart with its own map; the setters return the builder for chaining, and build
     * copies the map into a new args object.
     */
    public static class Builder 
    {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from an existing instance's keys, keeping whether its course_cover is absent or
         * null.
         */
        public Builder(CoursePlayerFragmentArgs original) 
        {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Fills the three required keys up front, and course_cover stays absent unless
         * setCourseCover is called. A null course list throws here, as it does in setCourseList.
         */
        public Builder(@NonNull String courseList, int currentIndex, long seekPosition) 
        {
            if (courseList == null) 
            {
                throw new IllegalArgumentException("Argument \"course_list\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("course_list", courseList);
            this.arguments.put("current_index", currentIndex);
            this.arguments.put("seek_position", seekPosition);
        }

        @NonNull
        public CoursePlayerFragmentArgs build() 
        {
            CoursePlayerFragmentArgs result = new CoursePlayerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setCourseList(@NonNull String courseList) 
        {
            if (courseList == null) 
            {
                throw new IllegalArgumentException("Argument \"course_list\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("course_list", courseList);
            return this;
        }

        @NonNull
        public Builder setCurrentIndex(int currentIndex) 
        {
            this.arguments.put("current_index", currentIndex);
            return this;
        }

        @NonNull
        public Builder setSeekPosition(long seekPosition) 
        {
            this.arguments.put("seek_position", seekPosition);
            return this;
        }

        @NonNull
        public Builder setCourseCover(@Nullable String courseCover) 
        {
            // Unlike setCourseList, this accepts null and stores it, which marks the key as
            // present.
            this.arguments.put("course_cover", courseCover);
            return this;
        }

        /**
         * These read the builder's current map, so they reflect any setter already applied.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getCourseList()
        {
            return (String) arguments.get("course_list");
        }

        @SuppressWarnings("unchecked")
        public int getCurrentIndex()
        {
            return (int) arguments.get("current_index");
        }

        @SuppressWarnings("unchecked")
        public long getSeekPosition()
        {
            return (long) arguments.get("seek_position");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getCourseCover()
        {
            return (String) arguments.get("course_cover");
        }
    }
}
