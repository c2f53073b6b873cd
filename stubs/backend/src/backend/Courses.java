// Backend stand-in: the course catalogue (videos with captions) read from data/courses.json.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Courses {

    private final Store store;

    Courses(Store store) {
        this.store = store;
    }

    void register(Backend b) {
        b.on("api/course/courseList", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : shown()) if (c.l("update_time") > r.l("lastTime", "last_time")) out.add(c);
            return new Rec().with("list", Store.page(out, r.page(), r.len(20)));
        });
        b.on("api/course/courseCategory", r -> {
            int category = r.i("category", "category_id", "categoryid");
            List<Rec> out = new ArrayList<>();
            for (Rec c : shown()) if (c.i("category") == category) out.add(c);
            return new Rec().with("list", Store.page(out, r.page(), r.len(20)));
        });
        b.on("api/course/quickCourseDetail", r -> {
            int id = r.i("course_id", "id");
            Rec course = null;
            for (Rec c : shown()) if (c.i("course_id") == id) course = c;
            if (course == null) throw new Backend.Fail(404, "The course does not exist");
            List<Rec> playlist = new ArrayList<>();
            for (Rec c : shown()) if (c.i("category") == course.i("category")) playlist.add(c);
            return new Rec().with("list", course).with("all_list", playlist);
        });
    }

    /** Published courses in their order. */
    private List<Rec> shown() {
        List<Rec> out = new ArrayList<>();
        for (Rec c : store.courses.recs("list")) if (c.i("status") == 1) out.add(c);
        out.sort(Comparator.comparingInt((Rec c) -> c.i("sort")));
        return out;
    }
}
