package com.quanonix.ticket.app.presenter.payment.impl;

import com.quanonix.ticket.app.presenter.payment.PayFlowCheck;

/**
 * Application for a card chosen at its cinema (from the card's introduction): the cinema is fixed
 * and only the grade can be changed.
 */
public class SecondPayFlowCheck implements PayFlowCheck {

    @Override
    public boolean isStepValid() {
        return true;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public boolean isLastStep() {
        // Reports itself as the last step, unlike FirstPayFlowCheck.
        return true;
    }

    @Override
    public boolean getLocationConfig() {
        // Location and cinema stay closed because the card's cinema is fixed; only the grade can
        // change.
        return false;
    }

    @Override
    public boolean getCinemaConfig() {
        return false;
    }

    @Override
    public boolean getGradeConfig() {
        return true;
    }
}
