/*
 * Implements StateStore by keeping the two integer values in fields that the matching getter and
 * setter read and write directly. Both values start at 0 until a setter runs.
 */
package com.quanonix.ticket.app.presenter.vModel.store.impl;

import com.quanonix.ticket.app.presenter.vModel.store.StateStore;

public class StateStoreImpl implements StateStore {
    public static final int KEY_FIRST = 0x0;
    public static final int KEY_SECOND = 0x1;
    public static final int KEY_THIRD = 0x2;
    public static final int KEY_FOURTH = 0x3;

    @Override
    public <T> T getObject(int key) {
        return null;
    }

    @Override
    public <T> void putObject(int key, T value) {

    }

    /**
     * Package-private, so classes in this package can read or change it without going through the
     * setters.
     */
    int firstValue;
    int secondValue;

    @Override
    public int getFirstValue() {
        return this.firstValue;
    }

    @Override
    public void setFirstValue(int v) {
        this.firstValue = v;
    }

    @Override
    public void setSecondValue(int v) {
        this.secondValue = v;
    }

    @Override
    public int getSecondValue() {
        return this.secondValue;
    }

}
