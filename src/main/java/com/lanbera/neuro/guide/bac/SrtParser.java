/*
 * Reads a SubRip subtitle file from a raw resource into a shared static list of timed cues and,
 * during playback, shows the cue that covers the current position in a TextView. parseSrt must run
 * before showSRT, since it fills srtList and lastEndTime, which showSRT reads. Each blank-line
 * separated block is joined with "@" between its lines and then split, so that part 1 is the time
 * line and parts 2 onward are the text.
 */
package com.lanbera.neuro.guide.bac;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class SrtParser {

    //匹配时间正则表达式格式,说明： --> 两边各有一个空格
    private final static String equalStringExpress = "\\d\\d:\\d\\d:\\d\\d,\\d\\d\\d --> \\d\\d:\\d\\d:\\d\\d,\\d\\d\\d";
    /**
     * Shared by every caller; a new parse clears it, so the last parsed file wins.
     */
    public static ArrayList<SRT> srtList;
    public static int lastEndTime;

    /**
     *
     * @Title:parseSrt
     * @Description: 解析字幕
     * @param context  用于读取资源的上下文
     * @param srtRes   字幕文件在raw文件夹中的id
     */
    public static void parseSrt(Context context, int srtRes){
        try {

            // Reuses the list across calls so that a second parse replaces the cues instead of
            // appending to them.
            if(srtList == null){
                srtList = new ArrayList<SRT>();
            }else{
                srtList.clear();
            }

            InputStream is = context.getResources().openRawResource(srtRes);

            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line="";
            StringBuffer  sb = new StringBuffer();
            // The loop keeps going after end of input while sb still holds lines, so the final
            // block is flushed even when the file lacks a trailing blank line; line is null on
            // that pass.
            while((line=br.readLine())!=null || sb.length() > 0){
                if(line == null || line.equals("")){
                    Log.d("SrtParser", "sb.toString()-----------"+sb.toString());
                    String[] parseStrs = sb.toString().split("@");

                    // A block needs an index, a time line and at least one text line; shorter
                    // blocks are dropped.
                    if(parseStrs.length < 3){

                        sb.delete(0, sb.length());
                        continue;
                    }
                    Log.d("SrtParser", "parseStrs.toString()-----------"+parseStrs.toString()+"   parseStrs.length=="+parseStrs.length);

                    SRT srt = new SRT ();

                    //判断第二行是否是时间格式
                    boolean isTimeString = Pattern.matches(equalStringExpress, parseStrs[1]);

                    if(isTimeString){
                        // Worked example: "00:01:02,345 --> 00:01:05,000" gives begin
                        // (0+60+2)*1000+345 = 62345 ms.
                        int beginHour = Integer.parseInt(parseStrs[1].substring(0, 2))*60*60;
                        int beginMinuite = Integer.parseInt(parseStrs[1].substring(3, 5))*60;
                        int beginSecond = Integer.parseInt(parseStrs[1].substring(6, 8));
                        int beginmill = Integer.parseInt(parseStrs[1].substring(9, 12));
                        int beginTime = (beginHour+beginMinuite+beginSecond)*1000+beginmill;

                        // End fields start 17 characters in, past the 12-character begin time and
                        // the 5-character " --> "; the example gives 65000 ms.
                        int endHour = Integer.parseInt(parseStrs[1].substring(17, 19))*60*60;
                        int endMinuite = Integer.parseInt(parseStrs[1].substring(20, 22))*60;
                        int endSecond = Integer.parseInt(parseStrs[1].substring(23, 25));
                        int endmill = Integer.parseInt(parseStrs[1].substring(26, 29));
                        int endTime = (endHour+endMinuite+endSecond)*1000+endmill;

                        Log.d("SrtParser", "beginTime==   "+beginTime+"     endTime==-----------"+endTime);
                        String body = "";

                        for(int i= 2; i < parseStrs.length ; i++) {
                            body += parseStrs[i] + "\n";
                        }
                        // 去掉末尾多余的换行
                        String newbody = body.substring(0, body.length() - 1);
                        srt.setBeginTime(beginTime);
                        srt.setEndTime(endTime);
                        srt.setSrtBody(new String(newbody.getBytes(), "UTF-8"));
                        srtList.add(srt);
                    }

                    sb.delete(0, sb.length());

                }else{
                    Log.d("SrtParser", "line-------------------"+line);
                    sb.append(line) ;
                    sb.append("@") ;
                }
            }

            // When no cue was parsed, get(-1) throws; the catch below prints it and lastEndTime
            // keeps its earlier value.
            lastEndTime = srtList.get(srtList.size()-1).getEndTime();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @Title:showSRT
     * @Description:播放过程中显示字幕
     * @param currentPos  当前播放位置（毫秒）
     * @param tx_srt      显示字幕的控件
     */
    public static void showSRT(int currentPos,TextView tx_srt){

        // The list is created at the start of parseSrt, so null means no parse has run; past the
        // last cue's end the view is hidden.
        if (srtList==null || currentPos > lastEndTime) {
            tx_srt.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < srtList.size(); i++) {
            SRT srt = srtList.get(i);
            // Both bounds are strict, so at exactly a cue's begin or end time nothing matches and
            // the view keeps its previous text.
            if (currentPos > srt.getBeginTime()
                    && currentPos < srt.getEndTime()) {
                if (tx_srt != null) {
                    if(tx_srt.getVisibility()==View.GONE){
                        tx_srt.setVisibility(View.VISIBLE);
                    }
                    tx_srt.setText(srt.getSrtBody());
                }
                // Stops at the first covering cue, so with overlapping cues the earlier one in
                // file order is shown.
                break;
            }
        }
    }
}
