package com.quanonix.ticket.app.presenter.payment;

/**
 * Checks on the current payment step, loaded by class name through PayFlowCheckLoader.
 */
public interface PayFlowCheck {
    /**
     * Check当前步骤是否有效
     */
    boolean isStepValid();

    /**
     * 步骤是否可略过
     * @return true 可以略过 false 不可略过
     */
    boolean isSkippable();

    /**
     * 是否是最后一步
     * @return true 最后一步 false 不是最后一步
     */
    boolean isLastStep();

    /**
     * Whether the apply screen lets the city, the cinema and the card grade be changed.
     */
    boolean getLocationConfig();

    boolean getCinemaConfig();

    boolean getGradeConfig();
}
