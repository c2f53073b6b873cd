/*
 * Nested holder: a list of button entries, each with an index, a name and per-language title
 * strings.
 */
package com.lanbera.neuro.configuration.bean;

import java.util.List;

public class ButtonHitText {

    public List<BtnTitleArrBean> BtnTitleArr;

    public static class BtnTitleArrBean {

        /**
         * Boxed, so it may be null.
         */
        public Integer btnIndex;

        public String name;

        public List<TitleBean> title;

        public static class TitleBean {
            public String en;
            public String hant;
            public String ja;
            public String ru;
            public String zh;
        }
    }
}
