/*
 * Plain data holder for a role and its games, where each game carries its own list of audio
 * entries. Fields are public and unchecked, so any list or string may be null.
 */
package com.lanbera.neuro.role.bean;

import java.util.List;

public class RoleInfo {
    public String roleName;
    public String roleType;
    public String roleContent;
    public String birthTime;
    public List<RoleGameInfo> game;

    public static class RoleGameInfo {
        public String gameName;
        public String gameContent;
        public String gameImage;
        public String gameIcon;
        public int gameIndex;
        public List<RoleGameAudio> gameAudio;
    }

    public static class RoleGameAudio {
        public int audioIndex;
        public String audioName;
        public String audioPath;
    }
}
