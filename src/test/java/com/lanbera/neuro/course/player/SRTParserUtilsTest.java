/*
 * Writes a two-cue SRT file with CRLF line endings and UTF-8 Chinese text, parses it, and probes
 * searchSubTitle at each cue's edges. A cue's start is inclusive and its end exclusive, in
 * milliseconds: 500 and 1199 hit the first cue, while 499 and 1200 miss. 00:01:02,005 is 62005 ms,
 * so 62004 hits the second cue and 62005 misses. A cue's first text line comes back from
 * getLanguage and its second from getEnglishLanguage, which stays null when the cue has only one
 * line.
 */
package com.lanbera.neuro.course.player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SRTParserUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void picksTheCueCoveringThePlaybackTime() throws Exception {
        File file = folder.newFile("zh.srt");
        Files.write(file.toPath(), ("1\r\n00:00:00,500 --> 00:00:01,200\r\n看看怎么做。\r\nWatch how it is done.\r\n\r\n"
                + "2\r\n00:00:02,000 --> 00:01:02,005\r\n现在你来试试。\r\n").getBytes(StandardCharsets.UTF_8));

        List<SRTBean> cues = SRTParserUtils.parseSrt(file.getPath());

        assertEquals(2, cues.size());
        assertNull(SRTParserUtils.searchSubTitle(cues, 499));
        assertEquals("看看怎么做。", SRTParserUtils.searchSubTitle(cues, 500).getLanguage());
        assertEquals("Watch how it is done.", SRTParserUtils.searchSubTitle(cues, 1199).getEnglishLanguage());
        assertNull(SRTParserUtils.searchSubTitle(cues, 1200));
        SRTBean second = SRTParserUtils.searchSubTitle(cues, 62004);
        assertEquals("现在你来试试。", second.getLanguage());
        assertNull(second.getEnglishLanguage());
        assertNull(SRTParserUtils.searchSubTitle(cues, 62005));
    }
}
