package com.galsaza.action.prime.bean;

import java.util.List;

/**
 * An Amazon Music "otherDevice" event from the speaker (the account plays elsewhere): the prompt's
 * texts and options, and the URL a chosen option is sent back to.
 */
public class PrimeOtherDeviceBean {

    private String requestURL;
    private ResultBean result;

    public String getRequestURL() {
        return requestURL;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private GeneralErrorReportsBeanX generalErrorReports;

        public GeneralErrorReportsBeanX getGeneralErrorReports() {
            return generalErrorReports;
        }

        public static class GeneralErrorReportsBeanX {
            private GeneralErrorReportsBean generalErrorReports;

            public GeneralErrorReportsBean getGeneralErrorReports() {
                return generalErrorReports;
            }

            public static class GeneralErrorReportsBean {
                private String brief;
                private String explanation;
                private List<PrimeEventBean.OptionBean> options;

                public String getBrief() {
                    return brief;
                }

                public String getExplanation() {
                    return explanation;
                }

                public List<PrimeEventBean.OptionBean> getOptions() {
                    return options;
                }
            }
        }
    }
}
