/*
 * Contract for a store of keyed objects plus two standalone integer values.
 */
package com.quanonix.ticket.app.presenter.vModel.store;

public interface StateStore {
    <T> T getObject(int key);
    <T> void putObject(int key, T value);
    int getFirstValue();
    void setFirstValue(int v);
    void setSecondValue(int v);
    int getSecondValue();
}
