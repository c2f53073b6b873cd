package com.lanbera.neuro.course.player;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the course subtitle files (.srt) and finds the cue for a playback position.
 */
public final class SRTParserUtils {
    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d\\d):(\\d\\d),(\\d\\d\\d) --> (\\d+):(\\d\\d):(\\d\\d),(\\d\\d\\d)");

    private SRTParserUtils() {
    }

    /**
     * The cues of the file in their order. A block is an index line, a timing line
     * ("00:00:01,200 --> 00:00:02,000") and one or two text lines; blocks without a timing line are
     * skipped.
     */
    public static List<SRTBean> parseSrt(String path) throws IOException {
        List<SRTBean> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            SRTBean current = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                Matcher matcher = TIMING.matcher(line);
                if (line.isEmpty()) {
                    current = null;
                } else if (matcher.matches()) {
                    current = new SRTBean();
                    current.beginTime = millis(matcher, 1);
                    current.endTime = millis(matcher, 5);
                    list.add(current);
                } else if (current != null) {
                    if (current.language == null) {
                        current.language = line;
                    } else if (current.englishLanguage == null) {
                        current.englishLanguage = line;
                    } else {
                        current.englishLanguage += "\n" + line;
                    }
                }
            }
        }
        return list;
    }

    private static int millis(Matcher matcher, int group) {
        return ((Integer.parseInt(matcher.group(group)) * 60 + Integer.parseInt(matcher.group(group + 1))) * 60
                + Integer.parseInt(matcher.group(group + 2))) * 1000 + Integer.parseInt(matcher.group(group + 3));
    }

    /** The cue shown at position (ms): from its begin up to, not including, its end; else null. */
    public static SRTBean searchSubTitle(List<SRTBean> list, int position) {
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            SRTBean bean = list.get(middle);
            if (position < bean.beginTime) {
                high = middle - 1;
            } else if (position >= bean.endTime) {
                low = middle + 1;
            } else {
                return bean;
            }
        }
        return null;
    }
}
