package com.quanonix.ticket.app.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the typed recharge amount (in yuan) to the presenter; a typed amount takes the place of
 * the chosen preset, so the presets are shown unselected.
 */
class MoneyInputTextWatcher implements TextWatcher {
    final MemberCardRecharegeActivity activity;

    MoneyInputTextWatcher(MemberCardRecharegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text keeps the preset selection as it was. Only a non-empty amount clears the five
        // presets and marks the input.
        if (s.length() > 0) {
            activity.amcrMoneyBt1.setSelected(false);
            activity.amcrMoneyBt2.setSelected(false);
            activity.amcrMoneyBt3.setSelected(false);
            activity.amcrMoneyBt4.setSelected(false);
            activity.amcrMoneyBt5.setSelected(false);
            activity.amcrInputMoney.setSelected(true);
        }
        // Runs on every change, including the empty string, so the presenter always holds the
        // current text.
        activity.presenter.bindModel(s.toString());
    }
}
