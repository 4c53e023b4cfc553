package com.quanonix.ticket.app.presenter.payment.impl;

import com.quanonix.ticket.app.presenter.payment.PayFlowCheck;

/**
 * Application started from a card list or an activity: the city, the cinema and the grade can all
 * be changed.
 */
public class FirstPayFlowCheck implements PayFlowCheck {

    @Override
    public boolean isStepValid() {
        // Every step is valid and none can be skipped.
        return true;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public boolean isLastStep() {
        // Not the last step, unlike SecondPayFlowCheck.
        return false;
    }

    @Override
    public boolean getLocationConfig() {
        // Location, cinema and grade are all open to change.
        return true;
    }

    @Override
    public boolean getCinemaConfig() {
        return true;
    }

    @Override
    public boolean getGradeConfig() {
        return true;
    }
}
