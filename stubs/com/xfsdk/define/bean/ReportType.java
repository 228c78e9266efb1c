/* Stand-in for the XF channel SDK's (com.xfsdk) report types. */
package com.xfsdk.define.bean;

public enum ReportType {
    CREATE_ROLE, ENTER_GAME, LEVEL_UP
}
