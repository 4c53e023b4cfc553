/*
 * Shows the user's member cards as a two-column grid, with entries for binding a card and applying
 * for one. onCreateView reads the UserCards passed in the arguments under "userCards", pads the
 * card list with empty CardRelation placeholders and builds one horizontal row per pair of
 * entries. Tapping a real card opens a password dialog; a non-empty password is stored on the card
 * and sent to MemberService in the background. A result of "0" opens MemberCardCenterActivity with
 * the card and the returned info, and anything else shows a toast.
 */
package com.quanonix.ticket.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.MemberCardApplyActivity;
import com.quanonix.ticket.activity.MemberCardBindActivity;
import com.quanonix.ticket.activity.MemberCardCenterActivity;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncProgressiveTask;
import com.quanonix.ticket.util.BitmapFillet;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

public class MemberCenterFragment extends BaseFragment implements View.OnClickListener {
    private FragmentActivity activity;
    /**
     * Cards per grid row; the padding and the row arithmetic in initMemberCardLv both depend on
     * it.
     */
    private int colNum = 2;
    private LayoutInflater mInflater;
    private ViewGroup fmemberCenterLay;
    private View fmemberCenterBindLay;
    private View fmemberCenterApplayLay;
    private UserCards gUserCards;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The arguments must carry a UserCards under the key "userCards".
        gUserCards = (UserCards) getArguments().getSerializable("userCards");

        View view = inflater.inflate(R.layout.fragment_member_center, container, false);
        fmemberCenterLay = (ViewGroup) view.findViewById(R.id.fmemberCenterLay);
        fmemberCenterBindLay = view.findViewById(R.id.fmemberCenterBindLay);
        fmemberCenterBindLay.setOnClickListener(this);
        fmemberCenterApplayLay = view.findViewById(R.id.fmemberCenterApplayLay);
        fmemberCenterApplayLay.setOnClickListener(this);
        // The apply entry is hidden only when getCreateMemberCardFlg is exactly "N"; a missing
        // config or flag leaves it visible.
        if (SessionManager.appConfig != null && SessionManager.appConfig.getCreateMemberCardFlg() != null
            && "N".equals(SessionManager.appConfig.getCreateMemberCardFlg())) {
            fmemberCenterApplayLay.setVisibility(View.GONE);
        }

        mInflater = LayoutInflater.from(activity);

        initMemberCardLv();
        return view;
    }

    private void initMemberCardLv() {
        // Placeholders are appended to the list returned by getCardList so that, with colNum 2,
        // every grid row is full.
        List<CardRelation> listCard = gUserCards.getCardList();
        // 这里是为了填充卡
        if (listCard.size() >= 10) {
            // With ten or more cards only the last row is completed: n is the remainder of size by
            // colNum, e.g. 11 cards give 11 - 5 * 2 = 1 placeholder, making 12.
            int n = listCard.size() - (listCard.size() / colNum) * colNum;
            for (int k = 0; k < n; k++) {
                listCard.add(new CardRelation());
            }
        } else {
            // Below ten cards the list is padded to ten, e.g. 3 cards get 7 placeholders, giving
            // five full rows.
            int m = 10 - listCard.size();
            for (int k = 0; k < m; k++) {
                listCard.add(new CardRelation());
            }
        }

        // The row count is the ceiling of size / colNum; 12 entries give 6 rows.
        for (int i = 0; i < Math.ceil((float) listCard.size() / colNum); i++) {
            LinearLayout hLay = new LinearLayout(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            hLay.setLayoutParams(lp);
            hLay.setOrientation(LinearLayout.HORIZONTAL);
            hLay.setGravity(Gravity.CENTER);

            int temp;
            // Full rows take colNum entries and the last row takes what remains, e.g. row index 5
            // of 12 entries takes 12 - 10 = 2.
            if (colNum * (i + 1) < listCard.size()) {
                temp = colNum;
            } else {
                temp = listCard.size() - (colNum * i);
            }
            for (int j = 0; j < temp; j++) {
                // The entry index is colNum * row + column, so the rows fill left to right in list
                // order.
                hLay.addView(generateLayout(listCard.get(colNum * i + j)));
            }
            fmemberCenterLay.addView(hLay);
        }

    }

    /**
     * Each cell has match-parent width and weight 1, so the cells in a row split its width
     * equally.
     */
    private LinearLayout generateLayout(final CardRelation card) {
        LinearLayout lay = (LinearLayout) mInflater.inflate(R.layout.member_card_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        lay.setLayoutParams(lp);
        TextView mc_cinema = (TextView) lay.findViewById(R.id.mc_cinema);
        TextView mc_num = (TextView) lay.findViewById(R.id.mc_num);
        TextView mc_type = (TextView) lay.findViewById(R.id.mc_type);
        // A null facade code marks a placeholder: its cinema label is hidden and it takes no
        // clicks, but it still fills a grid cell.
        if (card.getCardFacadeCd() == null) {
            mc_cinema.setVisibility(View.INVISIBLE);
            lay.setClickable(false);
        } else {
            mc_cinema.setText(card.getCinemaName());
            mc_num.setText(card.getCardFacadeCd());
            mc_type.setText(card.getMemcardCenterName());
            lay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    inputMemberCardPassDialog(card);
                }
            });
        }
        return lay;

    }

    private void inputMemberCardPassDialog(final CardRelation card) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.input_memcard_password_layout);
        View view = dialog.findViewById(R.id.header_layout);
        Button left = (Button) dialog.findViewById(R.id.headerBack);
        TextView title = (TextView) dialog.findViewById(R.id.headerName);
        TextView name = (TextView) dialog.findViewById(R.id.impl_cinema_name);
        TextView cardNum = (TextView) dialog.findViewById(R.id.impl_card_number);
        Button right = (Button) dialog.findViewById(R.id.headerRight);
        Button ensure = (Button) dialog.findViewById(R.id.impl_ensure);
        final EditText passwordET = (EditText) dialog.findViewById(R.id.impl_password);

        // The dialog header background is header_bg passed through BitmapFillet.fillet and wrapped
        // as a drawable.
        Bitmap b = BitmapFillet
            .fillet(547120,
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.header_bg), 5);
        Drawable d = new BitmapDrawable(activity.getResources(), b);
        view.setBackgroundDrawable(d);
        cardNum.setText(card.getCardFacadeCd());
        name.setText(card.getCinemaName());
        left.setVisibility(View.GONE);
        title.setText("请输入会员卡密码");
        right.setBackgroundResource(R.drawable.bt_close_selector);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only a non-empty trimmed password proceeds: the dialog closes, the password is stored on
        // the card object and the card info is fetched; an empty one shows a toast and keeps the
        // dialog open.
        ensure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String pass = passwordET.getText().toString().trim();
                if (pass.equals("")) {
                    AndroidUtil.showToast(activity, "密码不能为空!");
                } else {
                    dialog.dismiss();
                    card.setCardPass(pass);
                    getMemeberCardInfo(card);
                }
            }
        });
        // Touches outside the dialog do not dismiss it; only the close button on the header's
        // right does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }

    /**
     * Runs the MemberService query off the main thread through AsyncProgressiveTask, using the
     * card's cinema link id, facade code and the password just stored; AndroidUtil.introspectBean
     * supplies the result type.
     */
    private void getMemeberCardInfo(final CardRelation cardRelation) {
        new AsyncProgressiveTask<Void, MemberCardInfo>(activity) {
            @Override
            protected MemberCardInfo doInBackground(Void... params) throws Exception {
                return MemberService.getMemberCardInfo(cardRelation.getCinemaLinkId(), cardRelation.getCardFacadeCd(),
                    cardRelation.getCardPass(), AndroidUtil.introspectBean(MemberCardInfo.class));
            }

            @Override
            protected void onPostExecute(MemberCardInfo cardInfo) {
                super.onPostExecute(cardInfo);
                // Success needs a non-null info whose getResult is "0"; a null info, a null result
                // or any other code shows the wrong-number-or-password toast.
                if (cardInfo != null && cardInfo.getResult() != null && cardInfo.getResult().equals("0")) {
                    gotoMemberCardCenterActivity(cardRelation, cardInfo);
                } else {
                    AndroidUtil.showToast(activity, "会员卡号或者密码不正确!");
                }
            }

        }.execute();
    }

    private void gotoMemberCardCenterActivity(CardRelation cardRelation, MemberCardInfo cardInfo) {
        Intent intent = new Intent(activity, MemberCardCenterActivity.class);
        // Both objects go to MemberCardCenterActivity as extras under these keys.
        intent.putExtra("CardRelation", cardRelation);
        intent.putExtra("MemberCardInfo", cardInfo);
        activity.startActivity(intent);
    }

    /**
     * The bind and apply entries each open their own activity; other views are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == fmemberCenterBindLay) {
            Intent intent = new Intent(activity, MemberCardBindActivity.class);
            startActivity(intent);
        } else if (v == fmemberCenterApplayLay) {
            Intent intent = new Intent(activity, MemberCardApplyActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing runs from onResume to the matching page end in onPause.
        MobclickAgent.onPageStart("MemberCenterFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MemberCenterFragment");
    }

}
