package com.lanbera.neuro.course.player;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Reads the downloaded .srt subtitle files of the course player and finds the cue at a playback
 * position.
 */
public final class SRTParserUtils {

    private static final Pattern TIME_LINE = Pattern.compile(
            "(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{1,3})");

    private SRTParserUtils() {
    }

    /**
     * The cues of the file at path, in file order; null when it cannot be read. A block is its
     * number, its time line and one or two text lines.
     */
    public static List<SRTBean> parseSrt(String path) {
        List<SRTBean> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            Matcher time = null;
            List<String> text = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.replace("\uFEFF", "").trim();
                Matcher matcher = TIME_LINE.matcher(line);
                if (matcher.matches()) {
                    time = matcher;
                    text.clear();
                } else if (line.isEmpty()) {
                    addCue(list, time, text);
                    time = null;
                } else if (time != null) {
                    text.add(line);
                }
            }
            addCue(list, time, text);
        } catch (Exception e) {
            Timber.e(e, "parseSrt %s", path);
            return null;
        }
        return list;
    }

    private static void addCue(List<SRTBean> list, Matcher time, List<String> text) {
        if (time == null || text.isEmpty()) {
            return;
        }
        list.add(new SRTBean(millis(time, 1), millis(time, 5), text.get(0), text.size() > 1 ? text.get(1) : ""));
        text.clear();
    }

    private static int millis(Matcher time, int group) {
        String ms = (time.group(group + 3) + "00").substring(0, 3);
        return ((Integer.parseInt(time.group(group)) * 60 + Integer.parseInt(time.group(group + 1))) * 60
                + Integer.parseInt(time.group(group + 2))) * 1000 + Integer.parseInt(ms);
    }

    /**
     * The cue showing at position ms, or null between cues.
     */
    public static SRTBean searchSubTitle(List<SRTBean> list, int position) {
        if (list == null) {
            return null;
        }
        for (SRTBean bean : list) {
            if (position >= bean.getBeginTime() && position <= bean.getEndTime()) {
                return bean;
            }
        }
        return null;
    }
}
