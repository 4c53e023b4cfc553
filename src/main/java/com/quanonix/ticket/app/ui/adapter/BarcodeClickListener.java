/*
 * On a click, hides a code page's small barcode and decode images and shows the large image view.
 * If the adapter's decodeBitmaps holds a usable bitmap at the holder's position, the large view
 * shows it.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.quanonix.ticket.common.util.AppUtil;

class BarcodeClickListener implements View.OnClickListener{
    final CodesPageAdapter adapter;
    final CodesPageAdapter.ViewHolder holder;

    BarcodeClickListener(CodesPageAdapter adapter,CodesPageAdapter.ViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.ivBarcode.setVisibility(View.GONE);
        holder.ivDecode.setVisibility(View.GONE);
        holder.ivBigCodeImg.setVisibility(View.VISIBLE);
        // A recycled bitmap can't be drawn, so it is skipped. A missing, null or recycled entry
        // leaves the large view showing whatever it had before.
        if(!AppUtil.getInstance().isEmpty2(adapter.decodeBitmaps)&&adapter.decodeBitmaps.get(holder.position)!=null&&
                !((Bitmap) adapter.decodeBitmaps.get(holder.position)).isRecycled()) {
            holder.ivBigCodeImg.setImageBitmap((Bitmap) adapter.decodeBitmaps.get(holder.position));
        }
    }
}
