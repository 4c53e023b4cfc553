/*
 * Sets a member card's background drawable and text colors from resources whose names are built
 * from the card number, looked up by name in the app's own package. Every public method returns
 * early on an empty card number or a null view, and leaves the view unchanged when no resource of
 * that name exists. Found resource ids are cached in a map keyed by "name|type", so repeated
 * lookups skip getIdentifier. The single instance comes from a lazily loaded holder class.
 */
package com.quanonix.ticket.app.ui.membercard;

import android.view.View;
import android.widget.TextView;

import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.HashMap;

public class MemberCardStyler {

    /**
     * Read once, when the single instance is created on the first getInstance call.
     */
    private String appPackageName = TicketApplication.getInstance().getPackageName();
    private HashMap<String, Integer> resourceIdCache = new HashMap<String, Integer>();

    /**
     * The nested class loads only on the first getInstance, which is when the instance and its
     * fields are created.
     */
    private static class InstanceHolder {
        private static MemberCardStyler instance = new MemberCardStyler();
    }

    public static MemberCardStyler getInstance() {
        return InstanceHolder.instance;
    }

    private MemberCardStyler() {
    }

    public void applyCardBackground(String cardNo, View view) {
        applyCardBackgroundVariant(cardNo, view, null);
    }

    private void applyCardBackgroundVariant(String cardNo, View view, String suffix) {
        if (AppUtil.getInstance().isEmpty2(cardNo) || view == null) {
            return;
        }
        // Example: cardNo "A1" gives "bg_member_card_a1", and with the "_rect" suffix gives
        // "bg_member_card_a1_rect".
        String resourceName = "bg_member_card_" + cardNo.toLowerCase();
        if (suffix != null) {
            resourceName = resourceName + suffix;
        }
        int resId = resolveIdentifier(resourceName, "drawable");
        // An id of 0 means no drawable of that name exists, so the view keeps its current
        // background.
        if (resId != 0) {
            resourceIdCache.put(resourceName + "|drawable", resId);
            view.setBackgroundResource(resId);
        }
    }

    public void applyRectBackground(String cardNo, View view) {
        applyCardBackgroundVariant(cardNo, view, "_rect");
    }

    public void applyCenterTextColor(String cardNo, TextView textView) {
        if (AppUtil.getInstance().isEmpty2(cardNo) || textView == null) {
            return;
        }
        // Example: cardNo "A1" looks up the color "member_card_a1_center".
        applyTextColor("member_card_" + cardNo.toLowerCase() + "_center", textView);
    }

    public void applyBuyTextColor(String cardNo, TextView textView) {
        if (AppUtil.getInstance().isEmpty2(cardNo) || textView == null) {
            return;
        }
        applyTextColor("tv_member_card_buy_" + cardNo.toLowerCase(), textView);
    }

    private void applyTextColor(String resourceName, TextView textView) {
        if (AppUtil.getInstance().isEmpty2(resourceName) || textView == null) {
            return;
        }
        int resId = resolveIdentifier(resourceName, "color");
        if (resId != 0) {
            // Loaded as a ColorStateList, so a selector color resource applies its state-dependent
            // colors.
            textView.setTextColor(TicketApplication.getInstance().getResources().getColorStateList(resId));
        }
    }

    // 按名称和类型查找资源id，找到的结果缓存起来
    private int resolveIdentifier(String identifier, String type) {
        String key = identifier + "|" + type;
        if (resourceIdCache.containsKey(key)) {
            return resourceIdCache.get(key);
        }
        int id = TicketApplication.getInstance().getResources().getIdentifier(identifier, type, appPackageName);
        // A 0 result is not cached, so a name that is missing is looked up again on every call.
        if (id != 0) {
            resourceIdCache.put(key, id);
        }
        return id;
    }
}
