package com.quanonix.ticket.app.presenter.payment;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.HashMap;
import java.util.List;

/**
 * Describes one payment step. buildNextState answers with a map keyed by CAN_GO_TO_NEXT and
 * NOT_GO_NEXT_TIP.
 */
public interface PayStepInfo {

    /**
     * Boolean entry in the buildNextState result. It is always present in the shown
     * implementations.
     */
    String CAN_GO_TO_NEXT = "canGoToNext";
    /**
     * String tip entry. It is present only when CAN_GO_TO_NEXT is false.
     */
    String NOT_GO_NEXT_TIP = "canNotGoToNextTip";

    int CODE_CONFIRM = 201;
    int CODE_SKIP = 202;
    int CODE_PAY_CARD = 301;
    int CODE_PAY_CARD_ALT = 302;

    int getStepCode();

    int getStepType();

    /**
     * 是否必选
     * @return true 必选 false 非必选
     */
    boolean isRequiredStep();

    /**
     * 是否可略过
     * @return true 可以略过 false 不可略过
     */
    boolean isSkipAllowed();

    /**
     * 当前步骤是否显示
     */
    boolean isVisible();

    boolean isFinalStep();

    boolean needsPayment();

    String getConfirmText();

    String getSkipText();

    /**
     * 根据选中的卖品判断能否进入下一步
     * @param selectedList 选中的卖品
     * @return 含CAN_GO_TO_NEXT及不能继续时的NOT_GO_NEXT_TIP
     */
    HashMap<String, Object> buildNextState(List<GoodVo> selectedList);
}
