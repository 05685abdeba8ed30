/*
 * Lists color cells for a RecyclerView, starting from the list returned by OtherUtils.getArrBg().
 * The Activity constructor also reads the assets file color.json on a background thread and hands
 * the parsed colors to a Handler that appends them and refreshes the list. The selection is held
 * in color and matched to cells with check. A click moves the selection, redraws the old and new
 * cells and reports through AdapterColorText.OnColorResult.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewItemColor;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AdapterColorGradient extends RecyclerView.Adapter<AdapterColorGradient.Holder> {
    private final ArrayList<ItemColorDefault> arrColor;
    private final AdapterColorText.OnColorResult onColorResult;
    /**
     * May be null, in which case no cell is highlighted and the click scan finds no old index.
     */
    private ItemColorDefault color;

    /**
     * True only for the asset-loading constructor; then position 0 gets the HolderTop layout.
     */
    private final boolean isAll;

    public AdapterColorGradient(AdapterColorText.OnColorResult onColorResult) {
        this.onColorResult = onColorResult;
        arrColor = OtherUtils.getArrBg();
        // The callback-only constructor takes entry 0 of getArrBg() as the initial selection.
        this.color = arrColor.get(0);
        isAll = false;
    }

    public AdapterColorGradient(Activity activity, ItemColorDefault color, AdapterColorText.OnColorResult onColorResult) {
        this.onColorResult = onColorResult;
        arrColor = OtherUtils.getArrBg();
        this.color = color;
        // Handler(Callback) binds to the calling thread's looper, so this constructor must run on
        // a looper thread such as the main thread. The colors are appended and the list refreshed
        // there, which is skipped once the activity is finishing, destroyed or changing
        // configuration.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    return true;
                }
                arrColor.addAll((ArrayList<ItemColorDefault>) msg.obj);
                notifyDataSetChanged();
                return true;
            }
        });
        // read the single colors from assets on a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ItemColorDefault> arr = new ArrayList<>();
                String json = "";
                try {
                    InputStream is = activity.getAssets().open("color.json");
                    // The buffer is sized by available() and filled by one read call.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    json = new String(buffer);
                } catch (IOException ignored) {
                }
                if (!json.isEmpty()) {
                    // Gson parses the file as a JSON array of strings, and each string goes
                    // through Color.parseColor.
                    ArrayList<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        for (String s : list) {
                            arr.add(new ItemColorDefault(Color.parseColor(s)));
                        }
                    }
                }
                // The refresh message is sent whether or not any colors were read.
                handler.sendMessage(handler.obtainMessage(1, arr));
            }
        }).start();
        isAll = true;
    }

    @Override
    public int getItemViewType(int position) {
        return isAll && (position == 0) ? 0 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HolderTop(new ViewItemColor(parent.getContext()));
        }
        return new Holder(new ViewItemColor(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A cell is drawn selected when color is set and check reports a match with it.
        holder.viewItemColor.setColor(arrColor.get(position), color != null && color.check(arrColor.get(position)));
    }

    @Override
    public int getItemCount() {
        return arrColor.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ViewItemColor viewItemColor;

        public Holder(ViewItemColor viewItemColor) {
            super(viewItemColor);
            this.viewItemColor = viewItemColor;
            viewItemColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemColorDefault item = arrColor.get(getLayoutPosition());
                    int index = -1;
                    // Finds the cell matching the current selection; clicking that same cell
                    // returns early, with no redraw and no callback.
                    for (int i = 0; i < arrColor.size(); i++) {
                        if (color != null && arrColor.get(i).check(color)) {
                            index = i;
                            break;
                        }
                    }
                    if (index == getLayoutPosition()) {
                        return;
                    }
                    color = item;
                    if (index != -1)
                        notifyItemChanged(index);
                    notifyItemChanged(getLayoutPosition());
                    // The callback runs after both cells are queued for redraw, with the newly
                    // chosen item.
                    onColorResult.onItemColorClick(color);
                }
            });
        }
    }

    class HolderTop extends Holder {
        public HolderTop(ViewItemColor viewItemColor) {
            super(viewItemColor);
            viewItemColor.onTop();
        }
    }
}
