/*
 * Holder for a version-list reply. Each AppVersionInfo entry has public fields: app_version as an
 * int, and version_num, create_time and the brain version fields as strings.
 */
package com.lanbera.neuro.data.http.response;

import java.util.List;

public class AppVersionResponse {

    public List<AppVersionInfo> list;

    public static class AppVersionInfo {
        public int app_id;
        public int app_version;
        public int type;
        public String create_time;
        public String version_num;
        public String version_type;
        public String app_url;
        public String app_desc;
        public String current_brain_version;
        public String new_brain_version;
    }
}
