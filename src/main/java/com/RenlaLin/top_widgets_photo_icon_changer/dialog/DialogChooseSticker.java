/*
 * Shows the stickers of one named pack in a three-column grid under the pack name. The folder is
 * listed on a background thread, and the result goes to the main thread through a Handler, where
 * it is appended to arrSticker and the adapter is refreshed. Tapping a sticker returns its full
 * file path to the DialogStickerResult and closes the dialog.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterShowSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

import java.io.File;
import java.util.ArrayList;

public class DialogChooseSticker extends Dialog {
    private final DialogStickerResult stickerResult;
    /**
     * Names the pack folder under makePathPackSticker, and is also shown as the title.
     */
    private final String name;
    private final ArrayList<String> arrSticker;
    private AdapterShowSticker adapterShowSticker;

    public DialogChooseSticker(@NonNull Context context, String name, DialogStickerResult stickerResult) {
        super(context);
        this.stickerResult = stickerResult;
        this.name = name;
        // The adapter holds this same list. getData fills it on the main thread, just before
        // notifyDataSetChanged.
        arrSticker = new ArrayList<>();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width = OtherUtils.getWidthScreen(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);

        LinearLayout linearLayout1 = new LinearLayout(getContext());
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout1.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#f1ffffff")));

        // The panel is 75% of the width value wide and the full value tall, e.g. 810 by 1080 px
        // for 1080.
        linearLayout.addView(linearLayout1, width * 75 / 100, width);

        setContentView(linearLayout);

        TextW textW = new TextW(getContext());
        textW.setText(name);
        textW.setTextColor(Color.BLACK);
        textW.setupText(600, 4, 0);
        // Title padding above and below, e.g. 1080 / 50 = 21 px.
        int pad = width / 50;
        textW.setPadding(0, pad, 0, pad);
        linearLayout1.addView(textW, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#aaaaaa"));
        linearLayout1.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 2);

        RecyclerView recyclerView = new RecyclerView(getContext());
        // MATCH_PARENT height lets the grid fill the panel below the title and the 2 px divider.
        linearLayout1.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        recyclerView.setAdapter(adapterShowSticker = new AdapterShowSticker(arrSticker, new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // position indexes arrSticker, so the result is the full path built in getData.
                stickerResult.onStickerPickResult(arrSticker.get(position));
                cancel();
            }
        }));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));

        // Called only after the adapter exists, because the handler calls notifyDataSetChanged on
        // it.
        getData();
    }

    private void getData() {
        // Created on the thread that calls getData, here the main thread from onCreate. The
        // Handler therefore binds to that thread's looper, and handleMessage runs there.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                arrSticker.addAll((ArrayList<String>) msg.obj);
                // The list is still filled after the dialog closes; only the refresh is skipped.
                if (isShowing()) {
                    adapterShowSticker.notifyDataSetChanged();
                }
                return true;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {

                String path = OtherUtils.makePathPackSticker(getContext()) + "/" + name;
                File file = new File(path);
                String[] arr = file.list();
                // A folder that is missing, unreadable or empty sends no message, and the grid
                // stays empty.
                if (arr != null && arr.length > 0) {
                    ArrayList<String> found = new ArrayList<>();
                    for (String s : arr) {
                        // Any name containing "thumb" anywhere is left out. The order follows
                        // File.list, which is not sorted.
                        if (!s.contains("thumb")) {
                            found.add(path + "/" + s);
                        }
                    }
                    // The message code is never read. The whole listing goes to the main thread
                    // in one message, followed by a single refresh.
                    handler.sendMessage(handler.obtainMessage(1, found));
                }
            }
        }).start();
    }
}
