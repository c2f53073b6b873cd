/*
 * Builds the description sent with a pro action zip: the outer object names the zip, and a list
 * holds one entry per action with its curve data and its video, audio and screen lists. Each class
 * only collects values through setters and has no logic of its own; apart from DATABean.getValue,
 * none of its fields has a getter.
 */
package com.lanbera.neuro.configuration.custom.action.pro;

import com.lanbera.neuro.configuration.bean.ScreenBean;
import com.lanbera.neuro.configuration.bean.VideoBean;

import java.util.List;

/**
 * The JSON that goes to the brain with a zip of pro actions: the zip's name and type and, per
 * action, its module curves and media.
 */
public class ProToBrain {
    private String fileName;
    private int fileType;
    /**
     * One entry per action in the zip.
     */
    private List<ActionProToBrain> ACTIONSPRO;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setACTIONSPRO(List<ActionProToBrain> ACTIONSPRO) {
        this.ACTIONSPRO = ACTIONSPRO;
    }

    /**
     * One pro action: its index, name and length, with one curve per module in DATA.
     */
    public static class ActionProToBrain {
        private int actIndex;
        private String actName;
        private float actTime;
        private List<DATABean> DATA;
        private List<VideoBean> VIDEO;
        /**
         * Audio entries use the same bean type as video.
         */
        private List<VideoBean> AUDIO;
        private List<ScreenBean> SCREEN;

        public void setActIndex(int actIndex) {
            this.actIndex = actIndex;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        public void setActTime(float actTime) {
            this.actTime = actTime;
        }

        public void setDATA(List<DATABean> DATA) {
            this.DATA = DATA;
        }

        public void setVIDEO(List<VideoBean> VIDEO) {
            this.VIDEO = VIDEO;
        }

        public void setAUDIO(List<VideoBean> AUDIO) {
            this.AUDIO = AUDIO;
        }

        public void setSCREEN(List<ScreenBean> SCREEN) {
            this.SCREEN = SCREEN;
        }

        /** One module's curve: its key frames. */
        public static class DATABean {
            /**
             * Identifies the module whose curve this is; the type of curve is an int code.
             */
            private int moduleId;
            private int type;
            private List<ValueBean> value;

            public void setModuleId(int moduleId) {
                this.moduleId = moduleId;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns the list itself, or null if it was never set, so a caller can add key frames
             * in place.
             */
            public List<ValueBean> getValue() {
                return value;
            }

            public void setValue(List<ValueBean> value) {
                this.value = value;
            }

            /** A key frame: time x, angle y and the tangents on each side. */
            public static class ValueBean {
                /**
                 * x and y are floats, while the tangents and weights below are doubles.
                 */
                private float x;
                private float y;
                private double inTangent;
                private double inWeight;
                private double outTangent;
                private double outWeight;

                public void setX(float x) {
                    this.x = x;
                }

                public void setY(float y) {
                    this.y = y;
                }

                public void setInTangent(double inTangent) {
                    this.inTangent = inTangent;
                }

                public void setInWeight(double inWeight) {
                    this.inWeight = inWeight;
                }

                public void setOutTangent(double outTangent) {
                    this.outTangent = outTangent;
                }

                public void setOutWeight(double outWeight) {
                    this.outWeight = outWeight;
                }
            }
        }
    }
}
