/*
 * Backs a single-choice list screen. It takes the items, the chosen index and a title from the
 * launching intent or from saved state, and shows them. It saves them across recreation and
 * returns the chosen index when an item is tapped.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vInterface.ASelectItemVInterface;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;

/**
 * selectItem列表的Presenter实现类
 */
public class SelectItemPresenter extends com.quanonix.ticket.app.presenter.base.SelectItemPresenter {

    /**
     * selectItem列表
     */
    private ArrayList<String> selectItemList;

    /**
     * 选中的index
     */
    private int selectItem = -1;

    /**
     * 标题
     */
    private String flag;

    /**
     * 初始化
     *
     * */
    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        // Saved state only fills fields still at their defaults, so values the presenter already
        // holds win over it.
        if(savedInstanceState!=null){
            if(selectItemList==null){
                selectItemList = savedInstanceState.getStringArrayList("selectItemList");
            }
            if(selectItem==-1){
                selectItem = savedInstanceState.getInt("selectItem");
            }
            if(flag==null){
                flag = savedInstanceState.getString("flag");
            }
        }
        // A non-null intent then overwrites all three fields unconditionally, so its extras win
        // over saved state. A missing selectItem extra becomes -1.
        if(intent!=null){
            selectItemList = intent.getStringArrayListExtra("selectItemList");
            selectItem = intent.getIntExtra("selectItem",-1);
            flag = intent.getStringExtra("flag");
        }
        initAdapter();
        initTitle();
    }


    /**
     * 设置标题
     */
    private void initTitle() {
        if(!isViewAttached()){
            return;
        }
        if(!AppUtil.getInstance().isEmpty2(flag)){
            getView().initTitle(flag);
        }

    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        if(!isViewAttached()){
            return;
        }
        getView().initAdapter(selectItemList,selectItem);
    }

    /**
     * 保存数据
     * @param outState
     * @return
     */
    @Override
    public Bundle saveState(Bundle outState) {
        // Only meaningful values are written: a non-empty list, an index other than -1, and a
        // non-empty title.
        if(!AppUtil.getInstance().isEmpty2(selectItemList)){
            outState.putStringArrayList("selectItemList",selectItemList);
        }
        if(selectItem!=-1){
            outState.putInt("selectItem",selectItem);
        }
        if(!AppUtil.getInstance().isEmpty2(flag)){
            outState.putString("flag",flag);
        }
        return outState;
    }

    /***
     * 选择了当前元素
     * @param position
     */
    @Override
    public void onItemSelected(int position) {
        // The choice is stored before the view check, so saveState still keeps it when no view is
        // attached.
        this.selectItem = position;

        if (!isViewAttached()) {
            return;
        }
        /*刷新列表*/
        getView().initAdapter(selectItemList,selectItem);
        /*透传数据*/
        Intent intent = new Intent();
        // The caller receives only the index, under selectItem; the list is redrawn first to mark
        // the choice.
        intent.putExtra("selectItem", selectItem);
        getView().back(intent);
    }
}
