/*
 * Feeds a RecyclerView of background choices. Position 0 is a null color-picker slot, 1 the photo
 * slot and 2 the gradient slot. Palette colors parsed from the color.json asset on a worker thread
 * follow them, appended through a Handler. The current choice is held by identity in itemBorder,
 * and each bind compares against it to mark the selected row. A click opens a dialog, requests a
 * photo or takes a palette color; each choice is reported through OnBackgroundResult and the old
 * and new selected rows are redrawn.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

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
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogColorGradient;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class AdapterBackground extends RecyclerView.Adapter<AdapterBackground.Holder> {

    /**
     * Host callback that receives chosen backgrounds and photo requests.
     */
    private final OnBackgroundResult borderResult;
    private final ArrayList<ItemBorder> arrBg;
    /**
     * Current selection, compared by identity; null before any choice, which then matches the null
     * entry at slot 0.
     */
    private ItemBorder itemBorder;

    /**
     * onPickPhoto carries no data; the photo slot's path and selection are set separately through
     * setPhoto.
     */
    public interface OnBackgroundResult {
        void onBackgroundResult(ItemBorder itemBorder);

        void onPickPhoto();
    }

    public AdapterBackground(Activity activity, OnBackgroundResult borderResult) {
        this.borderResult = borderResult;
        arrBg = new ArrayList<>();
        // slot 0 opens the color picker, angle 1 marks the photo slot, angle 2 the gradient slot
        arrBg.add(null);

        ItemBorder itemBorderPhoto = new ItemBorder();
        itemBorderPhoto.angle = 1;
        arrBg.add(itemBorderPhoto);

        ItemBorder itemBorderDraw = new ItemBorder();
        itemBorderDraw.angle = 2;
        arrBg.add(itemBorderDraw);

        // The handler is bound to the looper of the constructing thread. The palette is appended
        // and the list refreshed there, which is skipped while the activity is finishing,
        // destroyed or being recreated.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                    arrBg.addAll((ArrayList<ItemBorder>) msg.obj);
                    notifyDataSetChanged();
                }

                return true;
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built off the UI thread and handed over whole, so arrBg itself is changed only
                // on the handler's thread.
                ArrayList<ItemBorder> palette = new ArrayList<>();
                String json = "";
                try {
                    InputStream is = activity.getAssets().open("color.json");
                    // available() is taken as the whole asset length, and a single read fills the
                    // buffer.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    json = new String(buffer);
                } catch (IOException ignored) {
                }
                // If the asset cannot be opened or read, json stays empty and an empty palette is
                // still posted, which only triggers a refresh.
                if (!json.isEmpty()) {
                    // Expects a JSON array of color strings; e.g. ["#FF0000","#00FF00"] yields two
                    // items at positions 3 and 4, after the three fixed slots.
                    ArrayList<String> arr = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (arr != null && arr.size() > 0) {
                        for (String str : arr) {
                            palette.add(new ItemBorder(Color.parseColor(str)));
                        }
                    }
                }

                // The palette travels in msg.obj to the handler callback built above.
                handler.sendMessage(handler.obtainMessage(1, palette));
            }
        }).start();
    }

    /**
     * Selects the photo slot and stores the path on it. The previous selection's row is found by
     * identity first, so it can be redrawn unselected; with no prior choice the null selection
     * matches the null slot 0, giving pos 0.
     */
    public void setPhoto(String path) {
        int pos = -1;
        for (ItemBorder itemBorder : arrBg) {
            if (itemBorder == this.itemBorder) {
                pos = arrBg.indexOf(itemBorder);
                break;
            }
        }
        this.itemBorder = arrBg.get(1);
        this.itemBorder.path = path;
        notifyItemChanged(1);
        if (pos != -1) {
            notifyItemChanged(pos);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only position 0 has viewType 0 and so gets a HolderTop.
        if (viewType == 0) {
            return new HolderTop(new ViewItemColor(parent.getContext()));
        } else {
            return new Holder(new ViewItemColor(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The flag is true only for the entry that is the current selection by identity; slot 0
        // binds a null item.
        holder.viewItemColor.setColor(arrBg.get(position), itemBorder == arrBg.get(position));
    }

    @Override
    public int getItemCount() {
        return arrBg.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        else return 1;
    }

    /**
     * Holds one ViewItemColor and routes its clicks by the entry at the clicked layout position.
     */
    class Holder extends RecyclerView.ViewHolder {
        ViewItemColor viewItemColor;

        public Holder(ViewItemColor viewItemColor) {
            super(viewItemColor);
            this.viewItemColor = viewItemColor;
            this.viewItemColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemBorder itemBorder = arrBg.get(getLayoutPosition());
                    // A null entry marks slot 0 and opens a flower-wheel color picker with density
                    // 12; only its positive button changes anything.
                    if (itemBorder == null) {
                        ColorPickerDialogBuilder
                                .with(viewItemColor.getContext())
                                .setTitle(viewItemColor.getContext().getString(R.string.choose_color))
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(12)
                                .setOnColorSelectedListener(selectedColor -> {
                                })
                                .setPositiveButton(viewItemColor.getContext().getString(R.string.ok), new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int selectedColor, Integer[] allColors) {
                                        // The new color item is created outside arrBg, so after OK
                                        // no row matches the selection and only the old row is
                                        // redrawn.
                                        int pos = -1;
                                        for (ItemBorder itemBorder : arrBg) {
                                            if (itemBorder == AdapterBackground.this.itemBorder) {
                                                pos = arrBg.indexOf(itemBorder);
                                                break;
                                            }
                                        }
                                        AdapterBackground.this.itemBorder = new ItemBorder(selectedColor);
                                        borderResult.onBackgroundResult(AdapterBackground.this.itemBorder);
                                        if (pos != -1) {
                                            notifyItemChanged(pos);
                                        }
                                    }
                                })
                                .setNegativeButton(viewItemColor.getContext().getString(R.string.cancel), (dialog, which) -> {
                                })
                                .build()
                                .show();
                    } else if (itemBorder.angle == 1) {
                        // The photo slot only asks the host for a photo; the selection does not
                        // move here.
                        borderResult.onPickPhoto();
                    } else if (itemBorder.angle == 2) {
                        // The dialog's gradient item is forwarded while slot 2 becomes the marked
                        // selection; the inner itemBorder parameter shadows the field.
                        new DialogColorGradient(viewItemColor.getContext(), new DialogColorGradient.ColorGradientResult() {
                            @Override
                            public void onGradientResult(ItemBorder itemBorder) {
                                int pos = -1;
                                for (ItemBorder item : arrBg) {
                                    if (item == AdapterBackground.this.itemBorder) {
                                        pos = arrBg.indexOf(item);
                                        break;
                                    }
                                }
                                if (pos != -1) {
                                    notifyItemChanged(pos);
                                }
                                AdapterBackground.this.itemBorder = arrBg.get(2);
                                notifyItemChanged(2);
                                borderResult.onBackgroundResult(itemBorder);
                            }
                        }).show();
                    } else {
                        // Palette color: the tapped entry is reported, then the selection moves
                        // from the old row to this one. For example, moving from 4 to 6 redraws
                        // rows 4 and 6, and tapping the selected row redraws it twice.
                        borderResult.onBackgroundResult(arrBg.get(getLayoutPosition()));
                        int pos = -1;
                        for (ItemBorder item : arrBg) {
                            if (AdapterBackground.this.itemBorder == item) {
                                pos = arrBg.indexOf(item);
                                break;
                            }
                        }
                        AdapterBackground.this.itemBorder = arrBg.get(getLayoutPosition());
                        if (pos != -1) {
                            notifyItemChanged(pos);
                        }
                        notifyItemChanged(getLayoutPosition());
                    }
                }
            });
        }
    }

    class HolderTop extends Holder {
        /**
         * Holder for slot 0; onTop is applied to its view once, at creation.
         */
        public HolderTop(ViewItemColor view) {
            super(view);
            view.onTop();
        }
    }
}
