/*
 * Maps the numeric apply status codes to states, with 999 for unknown and 1000 for the failed-load
 * status that AppSession sets.
 */
package app.core;

/**
 * @description  用户申请信贷信息状态
 */
public enum ApplyState {
    /**
     * 未申请
     */
    APPLY_STATE_UNAPPLY(1),
    /**
     * 申请中
     */
    APPLY_STATE_APPLYING(2),
    /**
     * 申请审核中
     */
    APPLY_STATE_CHECKING(3),
    /**
     * 申请补充资料
     */
    APPLY_STATE_REFILL(4),
    /**
     * 申请成功
     */
    APPLY_STATE_SUCCESS(5),
    /**
     * 重新申请
     */
    APPLY_STATE_REAPPLY(6),
    /**
     * 申请失败
     */
    APPLY_STATE_FAILURE(7),

    APPLY_STATE_UNKNOW(999),


    APPLY_STATE_NET_ERROR(1000),
    ;

    private int value;

    ApplyState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over the values; any code without a state, such as 8, returns APPLY_STATE_UNKNOW
     * rather than null.
     */
    public static ApplyState fromValue(int value) {
        for (ApplyState state : ApplyState.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return APPLY_STATE_UNKNOW;
    }

}
