/*
 * Backs an expandable list of goods grouped by type, where each child row shows a good's name,
 * prices, first privilege mark, image and a plus/minus counter. Group headers take their title
 * from a string resource found by the group's type number. Child holders carry their current group
 * and child index, refreshed on each rebind, and pass themselves to the counter's click listeners.
 * The adapter only reads each good's select count, and updateGroups and setImagesHidden change
 * state without notifying observers.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.GoodsGroup;
import com.quanonix.ticket.app.ui.callback.OnRangeChangeListener;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.List;

public class GoodListAdapter extends BaseExpandableListAdapter {

    private List<GoodsGroup> groups;

    private OnRangeChangeListener listener;

    private Context context;

    /**
     * Needed by getIdentifier, which resolves the good_type_N string names within this package.
     */
    private String packageName;

    private LayoutInflater inflater;

    /**
     * Id of the good already chosen, or null; when set, goods with privileges whose id differs are
     * shown disabled.
     */
    private String selectedGoodsId;

    private int maxSelectCount;

    /**
     * When true, every child row shows the default good image instead of its picture URL.
     */
    private boolean imagesHidden = false;

    static class GroupViewHolder {

        @Bind(R.id.apgi_good_group_text)
        TextView goodType;

        @Bind(R.id.apgi_good_notic_text)
        TextView goodNotice;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {

        @Bind(R.id.apci_good_name)
        TextView goodName;

        @Bind(R.id.acpi_good_price)
        TextView goodPrice;

        @Bind(R.id.acpi_privilege_layout)
        MarkView markView;

        @Bind(R.id.agci_plus_minus)
        PlusMinusView plusMinusView;

        @Bind(R.id.apci_good_image)
        ImageView goodImage;

        @Bind(R.id.acpi_good_orginal_price)
        TextView posOrginalPrice;

        /**
         * Position of the row this holder currently shows; setPosition replaces them whenever the
         * view is recycled for another row.
         */
        int groupIndex;
        int childIndex;

        OnRangeChangeListener listener;
        public ChildViewHolder(View view, int groupIndex, int childIndex, OnRangeChangeListener listener) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
            ButterKnife.bind(this, view);

            this.listener = listener;
            // Runs after bind so plusMinusView is set; the listeners get the holder itself rather
            // than fixed indexes, so a recycled row's updated position is reachable through it.
            bindListeners();
        }

        public void setPosition(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }

        private void bindListeners(){
            this.plusMinusView.setOnMinusBtClick(new GoodListItemClickListener(this));

            this.plusMinusView.setOnPlusBtClick(new GoodListItemAltClickListener(this));
        }
    }

    public GoodListAdapter(Context context, List<GoodsGroup> goodsGroups,
            OnRangeChangeListener listener,
            String selectedGoodsId, int maxSelectCount) {
        this.groups = goodsGroups;
        this.listener = listener;
        this.context = context;
        this.packageName = context.getPackageName();
        this.selectedGoodsId = selectedGoodsId;
        this.inflater = LayoutInflater.from(this.context);
        this.maxSelectCount = maxSelectCount;
    }

    public void updateGroups(List<GoodsGroup> groups, String selectedGoodsId) {
        this.groups = groups;
        this.selectedGoodsId = selectedGoodsId;
    }

    @Override
    public int getGroupCount() {
        // groups must be non-null here and in every other lookup, since none of these methods
        // checks for null.
        return this.groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.groups.get(groupPosition).getGoodVos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getGoodVos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group, e.g. the first child of each group has id 0,
        // and hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder vh;

        if (null != convertView) {
            vh = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.adapter_goodlist_group_item, null);

            vh = new GroupViewHolder(convertView);

            convertView.setTag(vh);
        }

        // Only groups of type 1 show their notice text
        if (1 == this.groups.get(groupPosition).getType()) {
            vh.goodNotice.setText(this.groups.get(groupPosition).getNotice());
        } else {
            vh.goodNotice.setText("");
        }

        // Builds a resource name from the type, e.g. type 2 looks up good_type_2; getIdentifier
        // returns 0 when no such string exists, and the title view then keeps whatever text it
        // already had.
        int groupTitleId = this.context.getResources().getIdentifier("good_type_" + String.valueOf
                (this.groups.get(groupPosition).getType()), "string", this.packageName);

        if (0 != groupTitleId) {
            vh.goodType.setText(this.context.getString(groupTitleId));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder vh;

        if (null != convertView) {
            vh = (ChildViewHolder) convertView.getTag();
            // A recycled holder is pointed at the new row before any view is filled in.
            vh.setPosition(groupPosition, childPosition);
        } else {
            convertView = this.inflater.inflate(R.layout.adapter_goodlist_child_item, null);

            vh = new ChildViewHolder(convertView, groupPosition, childPosition, this.listener);

            convertView.setTag(vh);
        }

        GoodVo goodVo = this.groups.get(groupPosition).getGoodVos().get(childPosition);

        vh.goodName.setText(goodVo.getName());

        vh.goodPrice.setText("￥" + PriceFormatter.getInstance().formatFenString(goodVo
                .getPrice()));
        // The original price is hidden when empty or equal as a string to the price, e.g. both
        // 3000; otherwise it shows the privilege notice in plain paint, or else the original price
        // struck through.
        if (AppUtil.getInstance().isEmpty2(goodVo.getOrginalPrice()) || goodVo
                .getOrginalPrice().equals(goodVo.getPrice())) {
            vh.posOrginalPrice.setVisibility(View.GONE);
        } else {
            vh.posOrginalPrice.setVisibility(View.VISIBLE);

            if (!AppUtil.getInstance().isEmpty2(goodVo.getPrivilegeNotice())) {
                // setFlags(0) clears all paint flags, including a strike-through left by a
                // previous good on this recycled row.
                vh.posOrginalPrice.getPaint().setFlags(0);
                vh.posOrginalPrice.setText(goodVo.getPrivilegeNotice());
            } else {
                vh.posOrginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                vh.posOrginalPrice.setText("￥" + PriceFormatter.getInstance()
                        .formatFenString(goodVo.getOrginalPrice()));
            }

        }
        // Only the first privilege tag is displayed; the minus-button state set in this branch is
        // later replaced by the select-count check, e.g. a disabled good with a count of 1 ends
        // with its minus button enabled.
        if (!AppUtil.getInstance().isEmpty2(goodVo.getPrivilegeTags())) {
            vh.markView.setVisibility(View.VISIBLE);
            vh.markView.setMark1(goodVo.getPrivilegeTags().get(0).getTag());
            vh.markView.setMark2(goodVo.getPrivilegeTags().get(0).getDescription());

            if (null != this.selectedGoodsId && !this.selectedGoodsId.equals(goodVo.getGoodsId())) {
                vh.goodName.setEnabled(false);
                vh.goodPrice.setEnabled(false);

                vh.plusMinusView.setPlusBtEnable(false);
                vh.plusMinusView.setMinusBtEnable(false);
            } else {
                vh.goodName.setEnabled(true);
                vh.goodPrice.setEnabled(true);

                vh.plusMinusView.setPlusBtEnable(true);
            }
        }

        else {
            vh.markView.setVisibility(View.INVISIBLE);

            vh.goodName.setEnabled(true);
            vh.goodPrice.setEnabled(true);
            vh.plusMinusView.setPlusBtEnable(true);
        }

        // Runs for every row after the privilege branch, so the minus button ends enabled exactly
        // when the good's count is above zero.
        if (goodVo.getSelectCount() > 0) {
            vh.plusMinusView.setMinusBtEnable(true);
        } else {
            vh.plusMinusView.setMinusBtEnable(false);
        }

        // Both branches load an image, so a recycled row never keeps an earlier good's picture;
        // the default good image is the placeholder and the error fallback for a URL.
        if (!this.imagesHidden && !AppUtil.getInstance().isEmpty2(this.groups.get(groupPosition).getGoodVos()
                .get(childPosition).getPicUrl())) {
            ImageLoader.getInstance().builder().load(this.groups.get(groupPosition).getGoodVos()
                    .get(childPosition).getPicUrl()).placeholder(R.mipmap.default_good)
                    .error(R.mipmap.default_good).into(vh.goodImage);
        } else {
            ImageLoader.getInstance().builder().load(R.mipmap.default_good).into(vh.goodImage);
        }

        // The counter is set from the good's stored select count on each bind, so it shows
        // whatever count the data holds at redraw time.
        vh.plusMinusView.setNumber(goodVo.getSelectCount());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reporting children as not selectable means taps on the row itself do not count as child
        // clicks; changes come through the counter buttons.
        return false;
    }

    public void setImagesHidden(boolean imagesHidden) {
        this.imagesHidden = imagesHidden;
    }
}
