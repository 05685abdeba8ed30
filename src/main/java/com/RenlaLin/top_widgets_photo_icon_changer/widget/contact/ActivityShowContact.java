/*
 * Shows the contacts of one saved contact widget as a full-screen list, where tapping a row calls
 * OtherUtils.actionCall with that contact's id. onCreate looks up the widget by the "data_widget"
 * id in MyShare.getArrWidget and closes before building any views when no widget matches, because
 * ViewShowContact reads itemRemiWidget's contact list. ViewShowContact lays out everything in
 * code: a background, a header with back, title and edit, a content panel, and a RecyclerView. The
 * edit icon reopens MainActivity for the same widget and closes this screen.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.MainActivity;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewBg;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewContent;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter.AdapterAllContact;

import java.util.ArrayList;

public class ActivityShowContact extends AppCompatActivity {

    public ItemRemiWidget itemRemiWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent bars plus the layout-fullscreen flags let the content draw under the system
        // bars. The light navigation bar flag is only added on API 26 and later, where it exists.
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getDataWidget();
        // The content view needs a widget to show
        if (itemRemiWidget == null) {
            finish();
            return;
        }
        setContentView(new ViewShowContact(this));
    }

    private void getDataWidget() {
        Intent intent = getIntent();
        if (intent == null) return;
        // -2 marks a missing extra; in that case the method returns with itemRemiWidget still
        // null.
        int idWidget = intent.getIntExtra("data_widget", -2);
        if (idWidget == -2) return;
        // A linear search where the first widget with a matching id wins.
        for (ItemRemiWidget item : MyShare.getArrWidget(this)) {
            if (item.getIdWidget() == idWidget) {
                itemRemiWidget = item;
                break;
            }
        }
        // finish() does not stop onCreate from running on, so the null check in onCreate is what
        // actually prevents setContentView.
        if (itemRemiWidget != null) return;
        finish();
    }

    private void onEdit() {
        Intent intent = new Intent(this, MainActivity.class);
        // Passes the widget id on so MainActivity can open this same widget; this screen then
        // finishes so Back does not return to it.
        intent.putExtra("data_widget", itemRemiWidget.getIdWidget());
        startActivity(intent);
        finish();
    }
    class ViewShowContact extends RelativeLayout{

        public ViewShowContact(Context context) {
            super(context);
            int width = OtherUtils.getWidthScreen(context);
            // Sizes scale with screen width. For example, a width of 1080 gives a padding of 54.
            int padding = width / 20;

            addView(new ViewBg(context), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ViewContent viewContent = new ViewContent(context);

            RelativeLayout headerNotify = new RelativeLayout(context);
            // A fixed id is needed so the content panel and the list can be placed BELOW the
            // header.
            headerNotify.setId(742);
            // The header is 12% of the width, so 1080 gives 129.
            RelativeLayout.LayoutParams paramHeader = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 12 / 100);
            // The top margin clears the status bar that the content draws under. The bottom margin
            // subtracts viewContent.getMarTop(), and rlContent adds it back as its top margin, so
            // the list sits padding/2 below the header (27 for a width of 1080).
            paramHeader.setMargins(0, MyShare.getSizeNotification(context), 0, (int) (padding / 2 - viewContent.getMarTop()));
            addView(headerNotify, paramHeader);

            ImageView imBack = new ImageView(context);
            imBack.setImageResource(R.drawable.ic_back);
            imBack.setColorFilter(Color.WHITE);
            imBack.setPadding(padding, 0, padding, 0);
            imBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The icon slots are 15% of the width, so 1080 gives 162.
            int widthIC = width * 15 / 100;
            headerNotify.addView(imBack, widthIC, RelativeLayout.LayoutParams.MATCH_PARENT);

            TextW textTop = new TextW(getContext());
            textTop.setupText(600, 4.9f, 0.0f);
            textTop.setText(R.string.contacts);
            RelativeLayout.LayoutParams paramTxtTop = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramTxtTop.addRule(RelativeLayout.CENTER_IN_PARENT);
            headerNotify.addView(textTop, paramTxtTop);

            ImageView imEdit = new ImageView(getContext());
            imEdit.setImageResource(R.drawable.ic_edit);
            imEdit.setPadding(padding, 0, padding, 0);
            imEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEdit();
                }
            });
            RelativeLayout.LayoutParams paramEdit = new RelativeLayout.LayoutParams(widthIC, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramEdit.addRule(RelativeLayout.ALIGN_PARENT_END);
            headerNotify.addView(imEdit, paramEdit);

            RelativeLayout.LayoutParams paramContent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramContent.addRule(RelativeLayout.BELOW, headerNotify.getId());
            addView(viewContent, paramContent);

            RelativeLayout rlContent = new RelativeLayout(context);
            RelativeLayout.LayoutParams paramRLContent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramRLContent.addRule(RelativeLayout.BELOW, headerNotify.getId());
            paramRLContent.setMargins(0, (int) viewContent.getMarTop(), 0, 0);
            addView(rlContent, paramRLContent);

            RecyclerView recyclerView = new RecyclerView(context);
            // An empty chosen list means no row is marked as picked. A tap dials through
            // contact.id instead of changing any selection.
            recyclerView.setAdapter(new AdapterAllContact(itemRemiWidget.getArrContact(), new ArrayList<ItemContact>(), new AdapterAllContact.OnItemContactPick() {
                @Override
                public void onResultContact(int pos, ItemContact contact) {
                    OtherUtils.actionCall(ActivityShowContact.this, contact.id);
                }
            }));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            RelativeLayout.LayoutParams paramRV = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Vertical margins of one padding keep the first and last rows away from the panel
            // edges.
            paramRV.setMargins(0, padding, 0, padding);
            rlContent.addView(recyclerView, paramRV);
        }
    }
}
