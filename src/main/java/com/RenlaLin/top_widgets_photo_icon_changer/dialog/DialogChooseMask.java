/*
 * Shows a mask picker: a titled panel holding a sideways-scrolling grid that AdapterMask fills
 * with the data loaded through GetData.getMaskData. When an entry is picked, the adapter hands its
 * list to the caller's MaskResult and the dialog closes. adapterMask is assigned before the load
 * starts, so the load callback always has an adapter to add to.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterMask;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.GetData;

import java.util.ArrayList;

public class DialogChooseMask extends Dialog {
    /**
     * Receives the chosen list, and is called before the dialog closes.
     */
    private final MaskResult maskResult;
    private AdapterMask adapterMask;

    public DialogChooseMask(@NonNull Context context, MaskResult maskResult) {
        super(context);
        this.maskResult = maskResult;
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

        linearLayout.addView(linearLayout1, width * 82 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(linearLayout);

        int padding = width / 25;
        // Uses the bgLayout overload that takes a color and width / 30, not the context form the
        // other dialogs use.
        linearLayout1.setBackground(OtherUtils.bgLayout(Color.parseColor("#f1ffffff"), width / 30));

        TextW textW = new TextW(getContext());
        textW.setTextColor(Color.parseColor("#454545"));
        textW.setupText(400, 4, 0);
        textW.setPadding(padding, padding, padding, padding);
        textW.setText(R.string.mask);
        linearLayout1.addView(textW, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView recyclerView = new RecyclerView(getContext());
        adapterMask = new AdapterMask(new AdapterMask.MaskResult() {
            @Override
            public void onMaskResult(ArrayList arrayList) {
                // Forwards the adapter's list unchanged and then closes. The dialog stays
                // cancelable, so a back press closes it without any result.
                maskResult.onResult(arrayList);
                cancel();
            }
        });
        recyclerView.setAdapter(adapterMask);
        // With HORIZONTAL orientation, span count 3 means three rows, and the grid scrolls
        // sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.HORIZONTAL, false));
        linearLayout1.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        GetData.getMaskData(getContext(), new com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.MaskResult() {
            @Override
            public void onMaskResult(ArrayList arr) {
                // A result that arrives after the dialog has closed is dropped instead of being
                // added to an adapter that is no longer on screen.
                if (!isShowing()) {
                    return;
                }
                adapterMask.addData(arr);
            }
        });
    }

    /**
     * Callback for the caller; the list it gets is whatever AdapterMask passes to onMaskResult.
     */
    public interface MaskResult {
        void onResult(ArrayList<String> arr);
    }
}
