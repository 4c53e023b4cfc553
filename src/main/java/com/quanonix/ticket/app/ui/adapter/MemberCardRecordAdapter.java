/*
 * Lists member card records, one row per MemberCardRecordVo, showing its creation time, consumed
 * balance and record tag as text. The list can be swapped with setRecords. getCount and getItem
 * check it through isEmpty2, giving zero rows and a null item for any list isEmpty2 rejects. Rows
 * are recycled through a ViewHolder kept in each view's tag.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRecordVo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

public class MemberCardRecordAdapter extends BaseAdapter {

    private Context context;
    private List<MemberCardRecordVo> records;

    private LayoutInflater inflater;

    public MemberCardRecordAdapter(Context context, List<MemberCardRecordVo> records) {
        this.records = records;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is replaced and observers are not notified, so the list keeps showing old
     * rows until notifyDataSetChanged is called.
     */
    public void setRecords(List<MemberCardRecordVo> records){
     this.records = records;
    }

    @Override
    public int getCount() {
        // Whatever isEmpty2 rejects counts as no rows, which keeps getView from being called with
        // positions in that case.
        return !AppUtil.getInstance().isEmpty2(records)? records.size():0;
    }

    @Override
    public Object getItem(int position) {
        return !AppUtil.getInstance().isEmpty2(records)? records.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout root's params are not applied here.
            convertView = inflater.inflate(R.layout.listitem_member_card_record, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // All three texts are set on every bind, overwriting whatever the recycled row showed for
        // its earlier record.
        holder.recordTimeTv.setText(records.get(position).getCreateTime());
        holder.cinemaBalanceTv.setText(records.get(position).getConsumeBalance());
        holder.typeTv.setText(records.get(position).getRecordTag());

        return convertView;
    }

    public static class ViewHolder {

        @Bind(R.id.lmcr_record_time)
        public TextView recordTimeTv;

        @Bind(R.id.lmcr_member_card_balance_type)
        public TextView cinemaBalanceTv;

        @Bind(R.id.lmcr_type_text)
        public TextView typeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
