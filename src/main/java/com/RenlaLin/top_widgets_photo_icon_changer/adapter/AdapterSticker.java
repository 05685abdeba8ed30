/*
 * Lists locally stored sticker packs behind three null placeholder entries, one row per entry of
 * the pack folder that OtherUtils.makePathPackSticker names. Each pack's preview is the thumb.png
 * inside its folder. update rescans that folder, appends only names not already listed and
 * notifies each insertion; it removes no entries. Positions 0 and 1 use the top holder. The click
 * callback gets the row's item, which is null for the placeholders, and its position.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewItemSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

import java.io.File;
import java.util.ArrayList;

public class AdapterSticker extends RecyclerView.Adapter<AdapterSticker.Holder> {

    private final ArrayList<ItemSticker> arrSticker;
    private final OnItemStickerClick onItemStickerClick;

    public AdapterSticker(Context context, OnItemStickerClick i) {
        onItemStickerClick = i;
        arrSticker = new ArrayList<>();

        //add top
        arrSticker.add(null);
        // Three null placeholders: the first two get HolderTop, while the third uses the plain
        // holder but still binds a null item.
        arrSticker.add(null);
        arrSticker.add(null);

        String packLocal = OtherUtils.makePathPackSticker(context);
        File fLocal = new File(packLocal);
        // File.list returns null when the folder is missing or not a directory, leaving only the
        // placeholders.
        String[] sLocal = fLocal.list();

        if (sLocal != null && sLocal.length > 0) {
            for (String name : sLocal) {
                ItemSticker is = new ItemSticker();
                is.name = name;
                // For a pack folder named "cats", url becomes packLocal + "/cats" and preview
                // becomes packLocal + "/cats/thumb.png".
                is.url = packLocal + "/" + name;
                is.preview = is.url + "/" + "thumb.png";
                arrSticker.add(is);
            }
        }
    }

    /**
     * Call after packs are added on disk; rows for existing packs stay in place.
     */
    public void update(Context context) {
        String packLocal = OtherUtils.makePathPackSticker(context);
        File fLocal = new File(packLocal);
        String[] sLocal = fLocal.list();

        if (sLocal != null && sLocal.length > 0) {
            for (String name : sLocal) {

                boolean isNew = true;
                // Each folder name is compared with every listed item, skipping the null
                // placeholders, which have no name.
                for (ItemSticker itemS : arrSticker) {
                    if (itemS == null) {
                        continue;
                    }

                    if (itemS.name.equals(name)) {
                        isNew = false;
                        break;
                    }
                }

                if (isNew) {
                    ItemSticker is = new ItemSticker();
                    is.name = name;
                    is.url = packLocal + "/" + name;
                    is.preview = is.url + "/" + "thumb.png";
                    arrSticker.add(is);
                    // Each new pack is appended at the end and announced on its own, so existing
                    // positions do not shift.
                    notifyItemInserted(arrSticker.size() - 1);
                }
            }
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HolderTop(new ViewItemSticker(parent.getContext()));
        }

        return new Holder(new ViewItemSticker(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position is passed along with the item, so the view can tell the null placeholder
        // slots apart.
        holder.itemSticker.setData(arrSticker.get(position), position);
    }

    @Override
    public int getItemCount() {
        return arrSticker.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first two positions use view type 1, which creates HolderTop.
        if (position < 2) {
            return 1;
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        ViewItemSticker itemSticker;

        public Holder(ViewItemSticker itemSticker) {
            super(itemSticker);
            this.itemSticker = itemSticker;

            itemSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the item at the current position, which is null for any placeholder
                    // row.
                    onItemStickerClick.onItemClick(arrSticker.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }

    class HolderTop extends Holder {
        public HolderTop(ViewItemSticker itemSticker) {
            super(itemSticker);
            itemSticker.onTop();
        }
    }
}
