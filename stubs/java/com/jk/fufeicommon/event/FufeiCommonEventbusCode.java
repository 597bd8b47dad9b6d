// Stand-in for the fufeicommon library's EventBus codes.
package com.jk.fufeicommon.event;

public enum FufeiCommonEventbusCode {
    PAY_SUCCESS, LOGIN_SUCCESS, LOGIN_OVERDUE, VIP_EXPIRED, MINE_GOVIP, MINE_BUTTON_CLICK
}
