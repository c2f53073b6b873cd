/*
 * Turns an action's steps into per-module angle keyframes and passes each module's keyframes to
 * native code, which returns spline derivatives. Each step adds a time point at its start, offset
 * from the previous point by the step's execute time, and one more point at the end of any delay.
 * Each module adds one angle per point, kept in step with those time points. Before the native
 * call, runs of equal angles with room to spare get two extra points just inside their ends. The
 * two public methods repeat this pipeline and differ only in how a module first seen after step 0
 * is filled in; results are logged per module, and malformed input returns null.
 */
package com.lanbera.neuro.jni;

import android.util.Log;

import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.device.bean.StepInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NativeCubicSpline {
    private static final String TAG = "NativeCubicSpline";

    /**
     * 三次样条插值
     */
    public static String getSpline(ActionInfo info, float timeInterval) {
        // Null, missing or empty step lists give null before any work. timeInterval is the offset
        // at which hold padding points are placed, in the same units as executeTime and delayTime.
        if (null == info || info.STEP == null || info.STEP.size() <= 0) {
            return null;
        }
        // A negative interval is clamped to 0, so the padding test below becomes any positive gap
        // between equal angles.
        if (timeInterval < 0) {
            timeInterval = 0;
        }
        // timeFrame holds the shared time points, and angleMap maps each moduleId to its angles,
        // which must line up index for index with timeFrame. Example: step 0 with delay 200, step
        // 1 with execute 500 and no delay, and step 2 with execute 300 and delay 100 give [0, 200,
        // 700, 1000, 1100].
        List<Float> timeFrame = new ArrayList<>();
        Map<Integer, List<Float>> angleMap = new HashMap<>();
        //遍历步骤，每个步骤中有多个舵机角度
        for (int i = 0; i < info.STEP.size(); i++) {
            StepInfo stepInfo = info.STEP.get(i);
            if (i == 0) {
                // Step 0 always starts at time 0, so its executeTime never enters the timeline.
                timeFrame.add(0f);
                //步骤开始添加插值点，如果是第0步，即在动作开始时处添加一个时间点
            } else {
                timeFrame.add(timeFrame.get(timeFrame.size() - 1) + stepInfo.executeTime);    //步骤开始添加插值点，在上一个时间点上加本步的执行时间
            }
            if (stepInfo.delayTime > 0) {
                timeFrame.add(timeFrame.get(timeFrame.size() - 1) + stepInfo.delayTime);//再加本步的delay时间，即延迟结束时增加插值点
            }
            for (int j = 0; j < stepInfo.POSTURE.size(); j++) {  //遍历一个步骤内的舵机信息
                ModelPostureInfo postureInfo = stepInfo.POSTURE.get(j);
                List<Float> stepAngleFrame = null;
                // A module already seen gets one angle for this step's start point.
                if (angleMap.containsKey(postureInfo.moduleId)) {
                    stepAngleFrame = angleMap.get(postureInfo.moduleId);
                    stepAngleFrame.add(postureInfo.angle);
                } else {
                    // On a module's first appearance, one copy of its angle is added for each time
                    // point up to this step's start, as if it had held this angle since step 0. A
                    // module first seen at step 2 with no earlier delays gets three entries.
                    stepAngleFrame = new ArrayList<>();
                    // timeFrame already holds this step's start and, when the step has a delay,
                    // its delay end. Subtracting one in the delay case leaves the delay-end entry
                    // to the append below.
                    int fillCount = stepInfo.delayTime > 0 ? timeFrame.size() - 1 : timeFrame.size();
                    for (int k = 0; k < fillCount; k++) {
                        stepAngleFrame.add(postureInfo.angle);
                    }
                    angleMap.put(postureInfo.moduleId, stepAngleFrame);
                }
                // The delay-end point repeats the step's angle, so each delayed step contributes
                // two equal angles, which the padding loop below treats as a hold.
                if (stepInfo.delayTime > 0) {
                    stepAngleFrame.add(postureInfo.angle);
                    //延迟后角度应该不变,该步骤的开始和结束应各增加一个插值点
                }
            }
        }
        Log.i("NativeCubicSpline", "getSpline: timeFrame:" + timeFrame.toString());
        // HashMap key order is unspecified, so modules are processed in no fixed order, and the
        // first mismatching module found varies with it.
        Iterator<Integer> it = angleMap.keySet().iterator();
        while (it.hasNext()) {
            int moduleId = it.next();
            List<Float> angles = angleMap.get(moduleId);
            Log.i("NativeCubicSpline", "getSpline: angles:" + angles.toString());
            // A module missing from any step after its first appearance ends up shorter than
            // timeFrame. Any such mismatch returns null for the whole call, even after other
            // modules were already processed.
            if (angles.size() <= 0 || angles.size() != timeFrame.size()) {
                Log.i("NativeCubicSpline", "getSpline: 数据有问题");
                return null;
            } else {
                // A single time point, as from one step without delay, also gives null, since
                // there is no interval to interpolate over.
                if (angles.size() <= 1) {
                    Log.i("NativeCubicSpline", "getSpline: 数据有问题");
                    return null;
                } else {
                    //角度不变且间隔足够大时，在两端各补一个插值点
                    List<Float> newFrame = new ArrayList<>();
                    List<Float> newAngle = new ArrayList<>();
                    newFrame.add(timeFrame.get(0));
                    newAngle.add(angles.get(0));
                    // Float.equals compares exact bit patterns, so only identical angles count as
                    // a hold. Example with timeInterval 50: equal angles at 200 and 700 (gap 500 >
                    // 100) insert points at 250 and 650, giving 200, 250, 650, 700; a gap of 80
                    // inserts nothing.
                    for (int i = 1; i < angles.size(); i++) {
                        if (angles.get(i).equals(angles.get(i - 1))) {
                            if (timeFrame.get(i) - timeFrame.get(i - 1) > 2 * timeInterval) {
                                newFrame.add(timeFrame.get(i - 1) + timeInterval);
                                newAngle.add(angles.get(i - 1));
                                newFrame.add(timeFrame.get(i) - timeInterval);
                                newAngle.add(angles.get(i));
                            }
                        }
                        newFrame.add(timeFrame.get(i));
                        newAngle.add(angles.get(i));
                    }
                    Log.i("NativeCubicSpline", "getSpline: newFrame:" + newFrame.toString());
                    Log.i("NativeCubicSpline", "getSpline: newAngle:" + newAngle.toString());
                    // The Float lists are widened to double arrays for the native call. frames and
                    // data grow in pairs above, so their lengths match.
                    double[] frames = new double[newFrame.size()];
                    for (int i = 0; i < newFrame.size(); i++) {
                        frames[i] = newFrame.get(i);
                    }
                    double[] data = new double[newAngle.size()];
                    for (int i = 0; i < newAngle.size(); i++) {
                        data[i] = newAngle.get(i);
                    }

                    if (frames.length != data.length) {
                        Log.i("NativeCubicSpline", "getSpline: 数据有问题");
                        return null;
                    } else {
                        // n is the point count shared by both arrays. The native result is written
                        // to the log as a bracketed list and is not kept.
                        double[] partialDerivative = partialDerivativeFromJNI(frames, data, frames.length);
                        StringBuilder builder = new StringBuilder();
                        Log.i("NativeCubicSpline", "getSpline: partialDerivative size" + partialDerivative.length);
                        builder.append("[").append(partialDerivative[0]);
                        for (int i = 1; i < partialDerivative.length; i++) {
                            builder.append(",").append(partialDerivative[i]);
                        }
                        builder.append("]");
                        Log.i("NativeCubicSpline", "getSplineFromJNI: partialDerivative " + builder.toString());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs the same pipeline as getSpline, except that a module's first appearance adds only one
     * angle for the current start point rather than filling in earlier points.
     */
    public static double[]  getPartialDerivative(ActionInfo info, float timeInterval) {
        if (null == info || info.STEP == null || info.STEP.size() <= 0) {
            return null;
        }
        if (timeInterval < 0) {
            timeInterval = 0;
        }
        List<Float> timeFrame = new ArrayList<>();
        Map<Integer, List<Float>> angleMap = new HashMap<>();
        //遍历步骤，每个步骤中有多个舵机角度
        for (int i = 0; i < info.STEP.size(); i++) {
            StepInfo stepInfo = info.STEP.get(i);
            if (i == 0) {
                timeFrame.add(0f);
                //步骤开始添加插值点，如果是第0步，即在动作开始时处添加一个时间点
            } else {
                timeFrame.add(timeFrame.get(timeFrame.size() - 1) + stepInfo.executeTime);    //步骤开始添加插值点，在上一个时间点上加本步的执行时间
            }
            if (stepInfo.delayTime > 0) {
                timeFrame.add(timeFrame.get(timeFrame.size() - 1) + stepInfo.delayTime);//再加本步的delay时间，即延迟结束时增加插值点
            }
            for (int j = 0; j < stepInfo.POSTURE.size(); j++) {  //遍历一个步骤内的舵机信息
                ModelPostureInfo postureInfo = stepInfo.POSTURE.get(j);
                List<Float> stepAngleFrame = null;
                if (angleMap.containsKey(postureInfo.moduleId)) {
                    stepAngleFrame = angleMap.get(postureInfo.moduleId);
                    stepAngleFrame.add(postureInfo.angle);
                } else {
                    // Nothing is filled in here, so a module first seen at step 1 or later holds
                    // fewer angles than timeFrame and leads to the null return in the size check
                    // below.
                    stepAngleFrame = new ArrayList<>();
                    stepAngleFrame.add(postureInfo.angle);
                    angleMap.put(postureInfo.moduleId, stepAngleFrame);
                }
                if (stepInfo.delayTime > 0 && null != stepAngleFrame) {
                    stepAngleFrame.add(postureInfo.angle);
                    //延迟后角度应该不变
                }
            }
        }
        Log.i("NativeCubicSpline", "getPartialDerivative: timeFrame:" + timeFrame.toString());
        Iterator<Integer> it = angleMap.keySet().iterator();
        Log.i("NativeCubicSpline", "getPartialDerivative: angleMap size = " + angleMap.size());
        while (it.hasNext()) {
            int moduleId = it.next();
            List<Float> angles = angleMap.get(moduleId);
            Log.i("NativeCubicSpline", "getPartialDerivative: moduleId: " + moduleId);
            Log.i("NativeCubicSpline", "getPartialDerivative: angles:" + angles.toString());
            if (angles.size() <= 0 || angles.size() != timeFrame.size()) {
                Log.i("NativeCubicSpline", "getPartialDerivative: 数据有问题");
                return null;
            } else {
                if (angles.size() <= 1) {
                    Log.i("NativeCubicSpline", "getPartialDerivative: 数据有问题");
                    return null;
                } else {
                    //角度不变且间隔足够大时，在两端各补一个插值点
                    List<Float> newFrame = new ArrayList<>();
                    List<Float> newAngle = new ArrayList<>();
                    newFrame.add(timeFrame.get(0));
                    newAngle.add(angles.get(0));
                    for (int i = 1; i < angles.size(); i++) {
                        if (angles.get(i).equals(angles.get(i - 1))) {
                            if (timeFrame.get(i) - timeFrame.get(i - 1) > 2 * timeInterval) {
                                newFrame.add(timeFrame.get(i - 1) + timeInterval);
                                newAngle.add(angles.get(i - 1));
                                newFrame.add(timeFrame.get(i) - timeInterval);
                                newAngle.add(angles.get(i));
                            }
                        }
                        newFrame.add(timeFrame.get(i));
                        newAngle.add(angles.get(i));
                    }
                    Log.i("NativeCubicSpline", "getPartialDerivative: newFrame:" + newFrame.toString());
                    Log.i("NativeCubicSpline", "getPartialDerivative: newAngle:" + newAngle.toString());
                    double[] frames = new double[newFrame.size()];
                    for (int i = 0; i < newFrame.size(); i++) {
                        frames[i] = newFrame.get(i);
                    }
                    double[] data = new double[newAngle.size()];
                    for (int i = 0; i < newAngle.size(); i++) {
                        data[i] = newAngle.get(i);
                    }

                    if (frames.length != data.length) {
                        Log.i("NativeCubicSpline", "getPartialDerivative: 数据有问题");
                        return null;
                    } else {
                        // The result is logged in braces here rather than brackets and is likewise
                        // only logged.
                        double[] partialDerivative = partialDerivativeFromJNI(frames, data, frames.length);
                        StringBuilder builder = new StringBuilder();
                        Log.i("NativeCubicSpline", "getPartialDerivative: partialDerivative size" + partialDerivative.length);
                        builder.append("{").append(partialDerivative[0]);
                        for (int i = 1; i < partialDerivative.length; i++) {
                            builder.append(",").append(partialDerivative[i]);
                        }
                        builder.append("}");
                        Log.i("NativeCubicSpline", "getPartialDerivative: partialDerivative " + builder.toString());
                    }
                }
            }
        }

        return null;
    }

    /**
     * These are native entry points. The shown callers use partialDerivativeFromJNI with n equal
     * to the length of both arrays.
     */
    public static native double[] splineFromJNI(double[] x0, double[] y0, int n, double m);
    public static native double[] partialDerivativeFromJNI(double[] x0, double[] y0, int n);

    public static native String stringFromJNI();
}
