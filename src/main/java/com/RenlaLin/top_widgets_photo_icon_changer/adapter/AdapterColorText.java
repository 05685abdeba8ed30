/*
 * Lists text colors for a RecyclerView: a null entry at position 0 that opens a color picker, then
 * colors read from the assets file color.json. Loading runs on a background thread, and a Handler
 * adds the list on the looper thread. The selection is held in color and matched with check when
 * binding. A click on a color moves the selection and reports it through OnColorResult. A picker
 * result is reported and passed to setColor, which callers can also use to change the selection.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewItemColor;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AdapterColorText extends RecyclerView.Adapter<AdapterColorText.Holder> {
    /**
     * Empty until the loader's message arrives, so getItemCount is 0 at first.
     */
    private final ArrayList<ItemColorDefault> arrColor;
    private final OnColorResult onColorResult;
    private ItemColorDefault color;

    @SuppressLint("NotifyDataSetChanged")
    public AdapterColorText(Activity activity, ItemColorDefault color, OnColorResult onColorResult) {
        arrColor = new ArrayList<>();
        this.onColorResult = onColorResult;
        this.color = color;
        // Handler(Callback) binds to the calling thread's looper, so this constructor must run on
        // a looper thread such as the main thread. The list is filled and refreshed there, which
        // is skipped once the activity is finishing, destroyed or changing configuration.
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
                    // Gson parses a JSON array of strings, and each string goes through
                    // Color.parseColor; if reading fails, only the null picker entry is added.
                    ArrayList<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        for (String s : list) {
                            arr.add(new ItemColorDefault(Color.parseColor(s)));
                        }
                    }
                }
                // first item opens the custom color picker
                arr.add(0, null);
                // The message is posted after the null is inserted, so the refresh gets the
                // complete list.
                handler.sendMessage(handler.obtainMessage(1, arr));
            }
        }).start();
    }

    /**
     * Matches only single colors by cS. The scan starts at 1 to skip the null picker entry. The
     * previously selected cell is redrawn, and a color not in the list just becomes the selection.
     */
    public void setColor(ItemColorDefault color) {
        for (int i = 1; i < arrColor.size(); i++) {
            // Every cell that matches the old selection is redrawn, not just the first.
            if (arrColor.get(i).check(this.color)) notifyItemChanged(i);
        }
        int index = -1;
        for (int i = 1; i < arrColor.size(); i++) {
            ItemColorDefault c = arrColor.get(i);
            // Only the first match is used, e.g. if cells 3 and 7 share that value, only cell 3 is
            // redrawn as the new selection.
            if (c.single && c.cS == color.cS) {
                index = i;
                break;
            }
        }
        this.color = color;
        if (index != -1)
            notifyItemChanged(index);
    }

    @Override
    public int getItemViewType(int position) {
        // The null picker entry is type 0 and gets the HolderTop layout.
        return arrColor.get(position) == null ? 0 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewItemColor v = new ViewItemColor(parent.getContext());
        if (viewType == 0) {
            return new HolderTop(v);
        } else {
            return new Holder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The picker entry is never drawn selected.
        holder.viewItemColor.setColor(arrColor.get(position), arrColor.get(position) != null && arrColor.get(position).check(color));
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
                    if (item != null) {
                        // index starts at 0, so if no color cell matches, the picker cell at
                        // position 0 is the one redrawn.
                        int index = 0;
                        for (int i = 1; i < arrColor.size(); i++) {
                            if (arrColor.get(i).check(color)) {
                                index = i;
                                break;
                            }
                        }
                        // Clicking the cell that is already selected does nothing and sends no
                        // callback.
                        if (index == getLayoutPosition()) {
                            return;
                        }
                        color = item;
                        notifyItemChanged(index);
                        notifyItemChanged(getLayoutPosition());
                        onColorResult.onItemColorClick(color);
                    } else {
                        ColorPickerDialogBuilder
                                .with(viewItemColor.getContext())
                                .setTitle(viewItemColor.getContext().getString(R.string.choose_color))
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(12)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {

                                    }
                                })
                                .setPositiveButton(viewItemColor.getContext().getString(R.string.ok), new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // The callback gets its own new ItemColorDefault, and
                                        // setColor then redraws the old and new cells.
                                        onColorResult.onItemColorClick(new ItemColorDefault(selectedColor));
                                        setColor(new ItemColorDefault(selectedColor));
                                    }
                                })
                                .setNegativeButton(viewItemColor.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).build().show();
                    }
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

    /**
     * Also used by AdapterColorGradient to report its clicks.
     */
    public interface OnColorResult {
        void onItemColorClick(ItemColorDefault colorText);
    }
}
