package app.core;

/**
 * 登出消息类型
 */

public enum  LogoutType {
    /**
     * Reason passed to onExit. The switch-account dialog sends SWITCH.
     */
    DEFAULT,
    /**
     * 忘记手势密码
     */
    FORGET,

    /**
     * 更换账号
     */
    SWITCH
}
