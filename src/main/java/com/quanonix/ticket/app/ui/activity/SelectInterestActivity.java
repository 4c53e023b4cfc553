/*
 * Lets the user tick film genres in a grid and saves the ticked ones to the account. onCreate
 * builds one grid item per genre, ticks those already in the passed account, and hands the list to
 * the adapter. onClickOkBtn collects the ticked codes and sends them through the account service,
 * and onSaveSuccess closes the screen with RESULT_OK. Each request is tagged with this activity's
 * hashCode, so onDestroy can cancel whatever is still pending.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.adapter.InterestsGridAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.biz.requestMo.UpdateAccountInfoRequestMo;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣爱好: a three-column grid of film types; the ticked codes are saved to the account joined by
 * '|', and RESULT_OK tells PersonalInfoActivity to reload the account.
 */
public class SelectInterestActivity extends TicketBaseActivity {

    /**
     * Runs parallel to LABELS: entry i here is the code sent to the server, and entry i there is
     * the text shown, so both arrays must keep the same length and order.
     */
    private static final String[] CODES = {"SCIENCE_FICTION_FILM", "FEATURE_FILM", "ROMANCE_FILM",
            "HORROR_FILM", "YOUTH_FILM", "CARTOON_FILM", "SUSPENSE_FILM", "DOCUMENT_FILM",
            "COMEDY_FILM", "ACTION_FILM", "FICTION_FILM", "WAR_FILM"};
    private static final int[] LABELS = {R.string.science_fiction_film, R.string.feature_film,
            R.string.romance_film, R.string.horror_film, R.string.youth_film, R.string.cartoon_film,
            R.string.suspense_film, R.string.document_film, R.string.comedy_film,
            R.string.action_film, R.string.fiction_film, R.string.war_film};

    @Bind(R.id.layout_container)
    LinearLayout container;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.btn_header_right)
    TextView btnHeaderRight;
    @Bind(R.id.tv_tips)
    TextView tips;
    @Bind(R.id.gv_interests)
    GridView gvInterests;

    InterestsGridAdapter adapter;

    /**
     * Holds one item per genre in CODES order; onClickOkBtn reads the selected flags back from
     * this list.
     */
    private List<InterestsGridAdapter.GridItem> items = new ArrayList<InterestsGridAdapter.GridItem>();

    private UserOrderService accountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_interest);
        ButterKnife.bind(this);
        initToolbar(toolbar);
        accountService = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(
                UserOrderService.class.getName(), AccountOrderRemoteImpl.class.getName());
        AccountVo account = (AccountVo) getIntent().getSerializableExtra("accountVo");
        // With no account extra, or no interests in it, chosen is null and every item starts
        // unticked; an account listing only COMEDY_FILM ticks just the ninth item.
        List<String> chosen = account == null ? null : account.getInterest();
        for (int i = 0; i < CODES.length; i++) {
            items.add(new InterestsGridAdapter.GridItem(R.drawable.interest_selected,
                    R.drawable.interest_unselected, getString(LABELS[i]), CODES[i],
                    chosen != null && chosen.contains(CODES[i])));
        }
        adapter = new InterestsGridAdapter(this, items);
        gvInterests.setAdapter(adapter);
        // post queues the runnable on the UI thread, so it runs after onCreate has returned rather
        // than during it.
        container.post(new SelectInterestLayoutRunnable(this));
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        finish();
    }

    @OnClick(R.id.btn_header_right)
    public void onClickOkBtn() {
        List<String> codes = new ArrayList<String>();
        for (InterestsGridAdapter.GridItem item : items) {
            if (item.selected) {
                codes.add(item.code);
            }
        }
        // Only the last argument is filled, with the codes joined by '|': ticking ROMANCE_FILM and
        // WAR_FILM gives "ROMANCE_FILM|WAR_FILM", and ticking none gives an empty string.
        UpdateAccountInfoRequestMo requestMo = new UpdateAccountInfoRequestMo(null, null, null,
                null, null, TextUtils.join("|", codes));
        // hashCode() tags the request so that onDestroy can cancel it by the same tag.
        accountService.updateAccountInfo(hashCode(), requestMo, new SelectInterestCallback(this));
    }

    final void onSaveSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog still shown and cancels the requests sent under this activity's
        // tag.
        DialogManager.getInstance().dismissLoading();
        accountService.cancel(hashCode());
    }
}
