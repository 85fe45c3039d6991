package com.galsaza.action.prime.bean;

import java.util.List;

/**
 * An Amazon Music "BuyAccount" event from the speaker: the error report whose first option links
 * to the subscription page.
 */
public class PrimeEventBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ErrorReport0Bean error_report_0;

        public ErrorReport0Bean getError_report_0() {
            return error_report_0;
        }

        public static class ErrorReport0Bean {
            private List<OptionBean> options;

            public List<OptionBean> getOptions() {
                return options;
            }
        }
    }

    public static class OptionBean {
        private String label;
        private String uri;

        public String getLabel() {
            return label;
        }

        public String getUri() {
            return uri;
        }
    }
}
