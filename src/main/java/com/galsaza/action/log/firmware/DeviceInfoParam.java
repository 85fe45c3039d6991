package com.galsaza.action.log.firmware;

/**
 * A speaker whose firmware log is collected for a feedback report: the master it is reached
 * through, its own address when it is a slave, and the log text once fetched.
 */
public class DeviceInfoParam {
    public String masterName = "";
    public String masterDevIP = "";
    public String slaveDevIP = "";
    public String security = "";
    public String uuid = "";
    public String result_data = "";
    private boolean bMasterDev;
    private boolean bSSDPOnlie = true;

    public boolean isbMasterDev() {
        return bMasterDev;
    }

    public void setbMasterDev(boolean bMasterDev) {
        this.bMasterDev = bMasterDev;
    }

    public boolean isbSSDPOnlie() {
        return bSSDPOnlie;
    }

    public void setbSSDPOnlie(boolean bSSDPOnlie) {
        this.bSSDPOnlie = bSSDPOnlie;
    }
}
