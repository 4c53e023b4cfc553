/*
 * Shows a guide screen with two buttons, one opening MemberCardBindActivity and one opening
 * MemberCardApplyActivity. The apply section and its separator line are hidden when the app
 * config's create-member-card flag is "N".
 */
package com.quanonix.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.MemberCardApplyActivity;
import com.quanonix.ticket.activity.MemberCardBindActivity;
import com.quanonix.ticket.wanhua.R;

public class MemberCenterGuideFragment extends BaseFragment implements View.OnClickListener {
    private FragmentActivity activity;
    private Button memberCenterBindBt;
    private Button memberCenterApplyBt;
    private View memberCenterApplyLay;
    private View memberCenterLine;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is stored here, after onCreateView has run, and onClick uses it to build
        // both intents.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_center_guide, container, false);
        memberCenterBindBt = (Button) view.findViewById(R.id.memberCenterBindBt);
        memberCenterBindBt.setOnClickListener(this);
        memberCenterApplyBt = (Button) view.findViewById(R.id.memberCenterApplyBt);
        memberCenterApplyBt.setOnClickListener(this);
        memberCenterLine = view.findViewById(R.id.memberCenterLine);
        memberCenterApplyLay = view.findViewById(R.id.memberCenterApplyLay);
        // A null config or a null flag leaves both the line and the apply section visible; only
        // exactly "N" hides them.
        if (SessionManager.appConfig != null && SessionManager.appConfig.getCreateMemberCardFlg() != null
            && "N".equals(SessionManager.appConfig.getCreateMemberCardFlg())) {
            memberCenterLine.setVisibility(View.GONE);
            memberCenterApplyLay.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == memberCenterBindBt) {
            Intent intent = new Intent(activity, MemberCardBindActivity.class);
            startActivity(intent);
        } else if (v == memberCenterApplyBt) {
            Intent intent = new Intent(activity, MemberCardApplyActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page start here pairs with the page end in onPause.
        MobclickAgent.onPageStart("MemberCenterGuideFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MemberCenterGuideFragment");
    }

}
