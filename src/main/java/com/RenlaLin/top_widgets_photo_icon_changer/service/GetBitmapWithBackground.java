/*
 * Computes one widget's bitmap off the main thread with AsyncTask and passes it to a BitmapResult
 * callback. doInBackground calls BaseProvider.getBitmap and pairs the result with the widget id in
 * an ItemGetBitmapBg, and onPostExecute hands that pair to the callback on the main thread.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.service;

import android.content.Context;
import android.os.AsyncTask;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemGetBitmapBg;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BaseProvider;

public class GetBitmapWithBackground extends AsyncTask<ItemRemiWidget, Void, ItemGetBitmapBg> {
    private final Context context;
    private final GetBitmapWithBackground.BitmapResult bitmapResult;

    public GetBitmapWithBackground(Context context, GetBitmapWithBackground.BitmapResult bitmapResult) {
        this.context = context;
        this.bitmapResult = bitmapResult;
    }

    @Override
    protected ItemGetBitmapBg doInBackground(ItemRemiWidget... widgets) {
        // Only the first argument is read, so extra widgets passed to execute are ignored, and
        // calling execute with no widgets throws ArrayIndexOutOfBoundsException.
        ItemRemiWidget widget = widgets[0];
        // The id travels with the bitmap so the callback can match the result to its widget.
        return new ItemGetBitmapBg(BaseProvider.getBitmap(context, widget), widget.getIdWidget());
    }

    @Override
    protected void onPostExecute(ItemGetBitmapBg bitmap) {
        super.onPostExecute(bitmap);
        bitmapResult.onResult(bitmap);
    }

    public interface BitmapResult {
        void onResult(ItemGetBitmapBg bitmap);
    }
}
