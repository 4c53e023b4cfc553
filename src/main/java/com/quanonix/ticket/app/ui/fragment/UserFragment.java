/*
 * Shows the account tab as either a login button or the user's avatar and nickname, depending on
 * whether the presenter calls loginFail or loginSuccess. The presenter is created once, attached
 * on each onCreateView, refreshed on every onResume and detached in onDestroyView. Taps go either
 * through the presenter (login, personal info, member cards) or straight to activities (orders,
 * settings). Orders and member cards first need presenter.ensureLogin() to pass and a live,
 * non-finishing host activity.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.UserPresenterBase;
import com.quanonix.ticket.app.presenter.card.impl.AccountPresenter;
import com.quanonix.ticket.app.presenter.vInterface.FUserVInterface;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.activity.MemberCardListActivity;
import com.quanonix.ticket.app.ui.activity.MyOrdersActivity;
import com.quanonix.ticket.app.ui.activity.PersonalInfoActivity;
import com.quanonix.ticket.app.ui.activity.SettingActivity;
import com.quanonix.ticket.common.base.TicketBaseFragment;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ImageLoader;
import com.quanonix.ticket.common.widget.CircleImageView;

public class UserFragment extends TicketBaseFragment implements FUserVInterface {
    @Bind(R.id.fu_user_login_bt)
    Button fuUserLoginBt;
    @Bind(R.id.fu_user_icon)
    CircleImageView fuUserIcon;
    @Bind(R.id.fu_user_name_tv)
    TextView fuUserNameTv;

    /**
     * Created only when null, so it survives view recreation and is attached again to each new
     * view.
     */
    private UserPresenterBase presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        initPresenter();
        return view;
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new AccountPresenter();
        }
        // attachView runs after ButterKnife.bind, so the presenter only sees the view once its
        // fields are set.
        presenter.attachView(this);
    }

    @OnClick(R.id.fu_user_login_bt)
    public void onClickLogin() {
        // The login button does not open a login screen here; it asks the presenter to
        // forceRefresh.
        presenter.forceRefresh();
    }

    @OnClick({R.id.fu_user_icon, R.id.fu_user_name_tv})
    public void onClickUserBtn() {
        presenter.gotoPersonalInfo();
    }

    @Override
    public void gotoPersonalInfo(AccountVo bean) {
        // Navigation is skipped when isEmpty2 reports the bean as empty. The bean travels as the
        // "accountVo" extra, so AccountVo must be a type that putExtra accepts.
        if (!AppUtil.getInstance().isEmpty2(bean)) {
            Intent i = new Intent(getActivity(), PersonalInfoActivity.class);
            i.putExtra("accountVo", bean);
            startActivity(i);
        }
    }

    @OnClick(R.id.fu_user_order_layout)
    public void onClickUserOrderLayout() {
        if (presenter.ensureLogin()) {
            // After login is confirmed, this guard avoids starting an activity from a detached or
            // finishing host.
            if (getActivity() == null ||
                    getActivity().isFinishing() == true) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyOrdersActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing MyOrdersActivity in the task come to the
            // top, and the activities above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @OnClick(R.id.fu_user_member_card_layout)
    public void onClickUserMemberCard() {
        presenter.gotoMemberCardList();
    }

    @OnClick(R.id.fu_setting_layout)
    public void onClickSetting(){
        Intent intent = new Intent(getActivity(),SettingActivity.class);
        startActivity(intent);
    }
    @Override
    public void onResume() {
        // The presenter refresh runs on every resume, so returning from the login or profile
        // screens updates the login state.
        presenter.refresh();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // fuUserIcon.release() must run before ButterKnife.unbind, which sets fuUserIcon to null.
        presenter.detachView(false);
        fuUserIcon.release();
        ButterKnife.unbind(this);
    }

    @Override
    public void loginCancel() {
    }

    @Override
    public void loginFail() {
        fuUserLoginBt.setVisibility(View.VISIBLE);
        fuUserIcon.setVisibility(View.GONE);
        fuUserNameTv.setVisibility(View.GONE);
        // The name text is cleared so that a nickname from an earlier login does not stay behind
        // the hidden view.
        fuUserNameTv.setText("");

        // No image URL is loaded; the avatar is reset to the placeholder only.
        ImageLoader.getInstance().newRequest().placeholder(R.mipmap.ic_avatar).into(fuUserIcon);
    }

    @Override
    public void loginSuccess(AccountVo accountVo) {
        fuUserLoginBt.setVisibility(View.GONE);
        fuUserIcon.setVisibility(View.VISIBLE);
        fuUserNameTv.setVisibility(View.VISIBLE);

        // The nickname is set only when it is non-empty; otherwise the earlier text stays. For
        // example, after loginFail cleared it, an empty nickname leaves "".
        if (!AppUtil.getInstance().isEmpty2(accountVo.getNickname())) {
            fuUserNameTv.setText(accountVo.getNickname());
        }

        // Both resize arguments use the same dimension, so the avatar is loaded square. The same
        // mipmap is used while loading and on error.
        ImageLoader.getInstance().newRequest().load(accountVo.getHeadimgUrl())
                .placeholder(R.mipmap.ic_avatar)
                .resizeDimen(R.dimen.user_head_icon_width_heigh,
                        R.dimen.user_head_icon_width_heigh)
                .error(R.mipmap.ic_avatar)
                .into(fuUserIcon);
    }

    @Override
    public void gotoMemberCardList(Bundle args) {
        if (presenter.ensureLogin()) {
            if (getActivity() == null ||
                    getActivity().isFinishing() == true) {
                return;
            }
            Intent intent = new Intent();
            // The extras come from the presenter's args Bundle and are copied onto the intent
            // before the target class is set.
            intent.putExtras(args);
            intent.setClass(getActivity(), MemberCardListActivity.class);
            startActivity(intent);
        }
    }
}
