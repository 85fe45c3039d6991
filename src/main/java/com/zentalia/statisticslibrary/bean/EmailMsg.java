package com.zentalia.statisticslibrary.bean;

import java.util.List;

/**
 * The feedback mail sent with an uploaded log: named parameters (content, subject, recipients).
 */
public class EmailMsg {

    private List<ParameterBean> parameter;

    public List<ParameterBean> getParameter() {
        return parameter;
    }

    public static class ParameterBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
