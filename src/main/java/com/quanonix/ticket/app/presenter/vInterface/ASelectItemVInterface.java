/*
 * Mosby view contract for a single-choice picker that sets the title, fills an adapter with String
 * items and a selected position, and hands back an Intent.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;

/**
 * @Description: 会员卡申请中选择会员卡等级、地点和院线品牌
 */
public interface ASelectItemVInterface extends MvpView {
    void back(Intent mIntent);

    void initTitle(String title);

    void initAdapter(ArrayList<String> receivedItems, int selectedPosition);
}
