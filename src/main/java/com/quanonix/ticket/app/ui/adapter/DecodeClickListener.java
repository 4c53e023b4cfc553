/*
 * Works like the barcode listener: it hides the small barcode and decode images and shows the
 * large image view. The difference is that it fills the large view from the adapter's
 * barcodeBitmaps at the holder's position.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.quanonix.ticket.common.util.AppUtil;

class DecodeClickListener implements View.OnClickListener{
    final CodesPageAdapter adapter;
    final CodesPageAdapter.ViewHolder holder;

    DecodeClickListener(CodesPageAdapter adapter,CodesPageAdapter.ViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.ivBarcode.setVisibility(View.GONE);
        holder.ivDecode.setVisibility(View.GONE);
        holder.ivBigCodeImg.setVisibility(View.VISIBLE);
        // The bitmap is set only when AppUtil finds the collection non-empty and the entry exists
        // and isn't recycled. Otherwise the large view keeps its earlier image.
        if(!AppUtil.getInstance().isEmpty2(adapter.barcodeBitmaps)&&adapter.barcodeBitmaps.get(holder.position)!=null&&
                !((Bitmap) adapter.barcodeBitmaps.get(holder.position)).isRecycled()) {
            holder.ivBigCodeImg.setImageBitmap((Bitmap) adapter.barcodeBitmaps.get(holder.position));
        }
    }
}
