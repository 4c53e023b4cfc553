/*
 * Pages a ViewPager through the entries of a string map, one item view per entry. Each page shows
 * a title, the value split into four-character groups, a QR image and a barcode image generated
 * from the value. rebuildItems runs in the constructor and on every setCodeMap. It reuses item
 * views by position and inflates new ones only when the map has more entries than views exist.
 * instantiateItem then only attaches these prebuilt views. Generated bitmaps are kept in two lists
 * indexed by page; rebinding a page recycles the replaced bitmap after the new one is shown, and
 * recycleBitmaps recycles whatever is still held.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.CodeBitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类CodesPageAdapter的功能说明:
 * 功能 显示二维码/条形码图片
 */

public class CodesPageAdapter extends PagerAdapter {
    // codeMap   描述    二维码/条形码
    private HashMap<String, String> codeMap = null;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Views are indexed in map iteration order and never removed, so after a smaller map is set
     * this list can hold more views than getCount reports; only the first getCount are ever paged.
     */
    private List<View> itemViews = new ArrayList<>();
    /**
     * Holds a bitmap only between removing it from a list and recycling it. It is reset to null
     * after recycling so the next load does not recycle it a second time.
     */
    private Bitmap cachedBitmap;

    /**
     * 初始化内容适配器。
     *
     * @param activity 所在activity。
     * @param codeMap  二维码/条形码HashMap
     */
    public CodesPageAdapter(Activity activity, HashMap<String, String> codeMap) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.codeMap = codeMap;
        // 初始化内容
        rebuildItems();
    }

    /**
     * @param codeMap the codeMap to set
     */
    public void setCodeMap(HashMap<String, String> codeMap) {
        this.codeMap = codeMap;
        rebuildItems();
    }

    /**
     * 重新构建并构造Item内容
     */
    private void rebuildItems() {
        // Restores the normal image visibility on every existing view first, so a reused page that
        // was toggled to the big image does not carry that state over.
        resetViews(itemViews);
        // 二维码/条形码item的position
        int pos = 0;
        //遍历codeMap
        for (Map.Entry<String, ?> entry : codeMap.entrySet()) {
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();

            ViewHolder viewHolder;
            // A view is inflated only when pos is past the end of itemViews; with 2 views and a
            // 3-entry map, pages 0 and 1 are reused and page 2 is inflated.
            if (AppUtil.getInstance().isEmpty2(itemViews) || itemViews.size() - 1 < pos) {
                View convertView = inflater.inflate(R.layout.listitem_codes, null);
                viewHolder = new ViewHolder(convertView, pos);
                // Listeners are attached only at inflation, with the holder created here; reused
                // views keep these listeners.
                viewHolder.ivBarcode.setOnClickListener(new BarcodeClickListener(this, viewHolder));
                viewHolder.ivDecode.setOnClickListener(new DecodeClickListener(this, viewHolder));
                viewHolder.ivBigCodeImg.setOnClickListener(new CodeToggleClickListener(this, viewHolder));
                convertView.setTag(viewHolder);
                // The width is a dimension resource already in pixels, while the height wraps
                // the content.
                convertView.setLayoutParams(new ViewGroup.LayoutParams((int) activity.getResources().getDimension(R.dimen.margin_288), ViewGroup.LayoutParams.WRAP_CONTENT));

                itemViews.add(convertView);
            } else {
                viewHolder = (ViewHolder) itemViews.get(pos).getTag();
            }
            // Runs for reused and new views alike, so all page content is rewritten on every
            // rebuild.
            bindItem(viewHolder, key, value, pos);
            pos++;
        }
    }

    /**
     * Two known keys get localized titles, and any other key is shown as is. The regex inserts a
     * space after every full group of four, so "12345678901" becomes "1234 5678 901", and
     * "12345678" becomes "1234 5678 " with a trailing space.
     */
    private void bindItem(ViewHolder viewHolder, String key, String value, int pos) {
        //描述
        if ("confirmationId".equals(key)) {
            viewHolder.tvTitle.setText(activity.getText(R.string.ticket_code));
        } else if ("goodCode".equals(key)) {
            viewHolder.tvTitle.setText(activity.getText(R.string.good_code));
        } else {
            viewHolder.tvTitle.setText(key);
        }
        // 将二维码/条形码字符串,变成用空格分开的字符串
        viewHolder.tvCode.setText(value.replaceAll("(.{4})", "$1 "));

        // 清空大图
        viewHolder.ivBigCodeImg.setImageBitmap(null);

        // 二维码处理
        loadQrCode(value, viewHolder.ivBarcode, pos);

        // 条形码处理
        loadBarcode(value, viewHolder.ivDecode, pos);
    }

    /**
     * Does nothing for an empty value, so the view and the list slot keep their earlier bitmap.
     * Otherwise the old bitmap at index is removed, short lists are padded, and the new one is
     * inserted at index. With [A, B] and index 1 this goes [A] then [A, C] and recycles B; with
     * [A] and index 3 it gives [A, null, null, C]. The new bitmap is set on the view before the
     * old one is recycled.
     */
    private void loadBarcode(String value, ImageView imageView, int index) {
        if (!AppUtil.getInstance().isEmpty2(value)) {
            if (!AppUtil.getInstance().isEmpty2(barcodeBitmaps) && barcodeBitmaps.size() > index) {
                cachedBitmap = barcodeBitmaps.remove(index);
            }
            // Positions skipped for empty values are padded with null so the list has at least
            // index entries.
            while (barcodeBitmaps.size() < index) {
                barcodeBitmaps.add(null);
            }
            barcodeBitmaps.add(index, CodeBitmapUtil.createBarcodeBitmap(value));
            imageView.setImageBitmap(barcodeBitmaps.get(index));

            if(cachedBitmap != null && !cachedBitmap.isRecycled()){
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
        }
    }

    /**
     * Same steps as loadBarcode, but it generates a QR bitmap into decodeBitmaps for the ivBarcode
     * view.
     */
    private void loadQrCode(String value, ImageView imageView, int index) {
        if (!AppUtil.getInstance().isEmpty2(value)) {
            if (!AppUtil.getInstance().isEmpty2(decodeBitmaps) && decodeBitmaps.size() > index) {
                cachedBitmap = decodeBitmaps.remove(index);
            }
            while (decodeBitmaps.size() < index) {
                decodeBitmaps.add(null);
            }
            decodeBitmaps.add(index, CodeBitmapUtil.createQrBitmap(value));
            imageView.setImageBitmap(decodeBitmaps.get(index));

            if(cachedBitmap != null && !cachedBitmap.isRecycled()){
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
        }
    }

    @Override
    public int getCount() {
        // A null map counts as zero pages.
        return codeMap == null ? 0 : codeMap.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the prebuilt view itself; destroyItem removes it again, so the same view can be
        // added next time the page is shown.
        container.addView(itemViews.get(position));
        return itemViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check suffices because instantiateItem returns the page's view as its key.
        return view == object;
    }

    /**
     * One slot per page; null slots come from padding past pages that got no bitmap.
     */
    List<Bitmap> barcodeBitmaps = new ArrayList<>();
    List<Bitmap> decodeBitmaps = new ArrayList<>();

    /**
     * Recycles each non-null bitmap in both lists and any bitmap still left in cachedBitmap. The
     * lists are not cleared, so a later load removes these recycled entries and its isRecycled
     * check skips recycling them again.
     */
    public void recycleBitmaps(){
        //回收  二维码 条形码
        recycleList(barcodeBitmaps);
        recycleList(decodeBitmaps);
        if(cachedBitmap != null && !cachedBitmap.isRecycled()){
            cachedBitmap.recycle();
        }
    }

    private void resetViews(List<View> itemViews){
        if(!AppUtil.getInstance().isEmpty2(itemViews)){
            for(View itemView:itemViews){
                ViewHolder holder = (ViewHolder)itemView.getTag();
                resetHolder(holder);
            }
        }

    }

    /**
     * The normal state of a page: both code images shown and the big image hidden.
     */
    void  resetHolder(ViewHolder holder){
        holder.ivBarcode.setVisibility(View.VISIBLE);
        holder.ivDecode.setVisibility(View.VISIBLE);
        holder.ivBigCodeImg.setVisibility(View.GONE);
    }

    private void recycleList(List<Bitmap> list){
        if(!AppUtil.getInstance().isEmpty2(list)){
            for(Bitmap bitmap:list){
                if(bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
            }
        }
    }



    /*****
     * ViewHolder class
     */
    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_barcode)
        ImageView ivBarcode;
        @Bind(R.id.tv_code)
        TextView tvCode;
        @Bind(R.id.iv_decode)
        ImageView ivDecode;
        @Bind(R.id.iv_big_code_img)
        ImageView ivBigCodeImg;

        /**
         * The page index at inflation; since views are reused by the same index, it stays equal to
         * the view's page.
         */
        public int position;

        ViewHolder(View view, int position) {
            ButterKnife.bind(this, view);
            this.position = position;
        }
    }
}
