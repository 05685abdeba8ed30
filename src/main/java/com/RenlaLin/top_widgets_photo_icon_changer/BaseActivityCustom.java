/*
 * Builds the widget editor screen: a preview image at the top, a scrolling column of setting rows
 * in the middle, and an apply button pinned at the bottom. The public addMode and add builders
 * append rows to llSetting, so they must run after onCreate. Each row's callback changes the
 * shared itemRemiWidget model and then calls updatePreview, which renders the model into myImage.
 * Background and sticker photos go from a picker launcher through a UCrop crop to
 * onActivityResult, and name/nameOld and nameSticker/nameOldSticker track the files written so
 * replaced or unused crops can be deleted. onApplyClick returns the model as JSON to the caller,
 * and an optional rate prompt switches the premium labels on the next resume.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterBackground;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorGradient;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterFonts;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterIcon;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.BorderResult;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.OnItemStickerClick;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.MyImage;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.MyScrollView;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewContent;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewSeekbar;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogChooseMask;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogChooseSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogStickerResult;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.RateDialog;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BaseProvider;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.SaveUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.GetData;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.IconResult;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.ActivityStickerStore;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public class BaseActivityCustom extends BaseActivityWidget {
    /**
     * Preview of the widget being edited; updatePreview replaces its bitmap, and its fixed id
     * anchors the BELOW rules of the views under it.
     */
    public MyImage myImage;

    /**
     * Holds llSetting and is handed to every ViewSeekbar built by addSeekbar.
     */
    private MyScrollView scrollView;
    /**
     * Default container for all builder rows; vertical, with a LayoutTransition so rows added or
     * hidden later animate.
     */
    public LinearLayout llSetting;
    private LinearLayout llBot, llAdd;
    /**
     * Wraps the rounded-corner title and seekbar so the whole section can be reached as one view
     * after addModeRound builds it; null until then.
     */
    public LinearLayout llRound;
    /**
     * Wraps the border title, list and seekbar in the same way; null until addModeBorder runs.
     */
    public LinearLayout llBorder;
    /**
     * tvRate exists only when the premium style and the MyShare rate flag were both true in
     * onCreate; otherwise it stays null.
     */
    private TextW tvApply, tvRate;
    /**
     * Created only on the premium path in onCreate, so it is null otherwise and onResume checks
     * for that.
     */
    private ImageView imPro;
    /**
     * Aspect ratio handed to the background crop; set by addModeBackground and 0 until it is
     * called.
     */
    private int x, y;

    private AdapterBackground adapterBackground;
    private AdapterSticker adapterSticker;
    /**
     * name is the file name of the latest background crop target and nameOld the previous one that
     * succeeded; nameSticker and nameOldSticker do the same for the sticker folder. Backgrounds
     * are stored on the model by file name, stickers by full path.
     */
    private String name, nameOld, nameSticker, nameOldSticker;

    /**
     * Set when the rate dialog finishes; onResume reads it to switch the bottom bar to its
     * non-premium look.
     */
    private boolean isRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBase.setColorBgContent(Color.parseColor("#E5E5E5"));

        // Every size below is a fraction of the screen width so the layout scales; with sc = 1080,
        // d is 10.
        int sc = OtherUtils.getWidthScreen(this);
        int d = sc / 100;

        // dưới
        View vLine = new View(this);
        vLine.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams re = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sc / 3);
        re.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewBase.addToView(vLine, re);

        llBot = new LinearLayout(this);
        // A fixed id is needed because llLayer and scrollView use ABOVE rules that reference
        // llBot.
        llBot.setId(12222);
        llBot.setOrientation(LinearLayout.VERTICAL);
        re = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        re.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewBase.addToView(llBot, re);

        // The rate row shows only when the style is premium and MyShare.isRateGetWidget is true;
        // otherwise llBot gets a top padding of sc/40 (27 px at 1080) in its place.
        if (checkStyleIsPremium() && MyShare.isRateGetWidget(this)) {
            tvRate = new TextW(this);
            tvRate.setupText(400, 3.2f, 0);
            tvRate.setTextColor(Color.parseColor("#231C4F"));
            tvRate.setGravity(Gravity.CENTER_HORIZONTAL);
            tvRate.setText(R.string.rate_get_widget);
            int a = sc / 20;
            int b = sc / 50;
            tvRate.setPadding(a, b, a, b);
            llBot.addView(tvRate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateAppToGetWidget();
                }
            });
        } else
            llBot.setPadding(0, sc / 40, 0, 0);

        CardView cv = new CardView(this);
        cv.setCardElevation(d);
        cv.setRadius(sc / 40f);
        re = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int a = sc / 10;
        // Side margins of sc/10 (108 px at 1080) and a bottom margin of sc/30 (36 px).
        re.setMargins(a, 0, a, sc / 30);
        re.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBot.addView(cv, re);

        tvApply = new TextW(this);
        tvApply.setupText(200, 4.6f, 0);
        // With d = 10 the label gets 25 px of padding above and below.
        int pad = d * 5 / 2;
        tvApply.setPadding(0, pad, 0, pad);
        tvApply.setGravity(Gravity.CENTER_HORIZONTAL);
        // Label priority: an edit of an existing widget (isChange) wins over the premium label,
        // which wins over the plain add label.
        if (isChange)
            tvApply.setText(R.string.change_widget);
        else if (checkStyleIsPremium())
            tvApply.setText(R.string.go_premium);
        else
            tvApply.setText(R.string.add_widget);

        llAdd = new LinearLayout(this);
        llAdd.setGravity(Gravity.CENTER);
        llAdd.setBackground(OtherUtils.bgSel(Color.parseColor("#231C4F"), 10));
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApplyClick();
            }
        });
        llAdd.setOrientation(LinearLayout.HORIZONTAL);
        cv.addView(llAdd, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llAdd.addView(tvApply, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Premium styles add a VIP icon sc*10/100 wide (108 px at 1080) after the label, and llAdd
        // gets a left padding of sc*6/100 (64 px).
        if (checkStyleIsPremium()) {
            llAdd.setPadding(sc * 6 / 100, 0, 0, 0);
            imPro = new ImageView(this);
            imPro.setImageResource(R.drawable.ic_vip);
            imPro.setColorFilter(Color.WHITE);
            int pa = sc * 2 / 100;
            imPro.setPadding(pa, pa, pa, pa);
            llAdd.addView(imPro, sc * 10 / 100, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // ảnh
        int marImg = sc * 3 / 100;
        myImage = new MyImage(this);
        myImage.setId(973487);
        re = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sc * 10 / 20);
        re.setMargins(marImg, marImg, marImg, marImg);
        viewBase.addToView(myImage, re);

        // bg
        ViewContent llLayer = new ViewContent(this);
        re = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        re.addRule(RelativeLayout.ABOVE, llBot.getId());
        re.addRule(RelativeLayout.BELOW, myImage.getId());
        viewBase.addToView(llLayer, re);


        // top
        scrollView = new MyScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        re = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        re.addRule(RelativeLayout.ABOVE, llBot.getId());
        re.addRule(RelativeLayout.BELOW, myImage.getId());
        // The scroll area is pushed down by llLayer.getMarTop(), so setting rows begin that far
        // below the preview.
        re.setMargins(0, (int) llLayer.getMarTop(), 0, 0);
        viewBase.addToView(scrollView, re);

        llSetting = new LinearLayout(this);
        llSetting.setOrientation(LinearLayout.VERTICAL);
        llSetting.setLayoutTransition(new LayoutTransition());

        scrollView.addView(llSetting, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        viewBase.setTitle(R.string.custom_widget);

    }

    public void addTitleCustom(int id) {
        // Overload that appends the title to llSetting.
        addTitleCustom(id, llSetting);
    }

    public void addTitleCustom(int id, LinearLayout line) {
        // Padding unit s is sc/25 (43 px at 1080), halved below the title so it sits closer to its
        // row.
        int s = OtherUtils.getWidthScreen(this) / 25;

        TextW tvTitle = new TextW(this);
        tvTitle.setupText(300, 3.8f, 0);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setSingleLine();
        tvTitle.setText(id);
        tvTitle.setPadding(s, s, s, s / 2);
        line.addView(tvTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // add rv ngang
    public RecyclerView addList(int h) {
        return addList(h, llSetting);
    }

    public RecyclerView addList(int h, LinearLayout line) {
        RecyclerView rcv = new RecyclerView(this);
        rcv.setHasFixedSize(true);

        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        line.addView(rcv, ViewGroup.LayoutParams.MATCH_PARENT, h);
        return rcv;
    }

    // add seekbar
    public ViewSeekbar addSeekbar(LinearLayout line, LinearLayout.LayoutParams p, long progress, final ViewSeekbar.OnSeekBarChange onSeekBarChange) {
        LinearLayout liSee = new LinearLayout(this);
        liSee.setOrientation(LinearLayout.HORIZONTAL);
        liSee.setGravity(Gravity.CENTER_VERTICAL);

        int sc = OtherUtils.getWidthScreen(this);
        int wS = sc / 10;

        int a = sc / 25;
        // With null params the row is wS tall (sc/10) with small side and bottom margins; callers
        // that share a line with other views pass weighted params instead.
        if (p == null) {
            p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wS);
            p.setMargins(a / 3, 0, a / 3, a / 2);
        }
        liSee.setPadding(a / 3, 0, a / 3, 0);
        line.addView(liSee, p);

        // Icon padding is a sixth of the square button size, for example 18 px for a 108 px
        // button.
        int px = wS / 6;
        ImageView imgDown = new ImageView(this);
        imgDown.setImageResource(R.drawable.ic_down);

        imgDown.setPadding(px, px, px, px);
        liSee.addView(imgDown, wS, wS);

        final ViewSeekbar viewSeekbar = new ViewSeekbar(this);
        viewSeekbar.setMyScrollView(scrollView);
        viewSeekbar.setOnSeekBarChange(onSeekBarChange);
        viewSeekbar.setModeVolume();
        viewSeekbar.setProgress(progress);

        liSee.addView(viewSeekbar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        ImageView imgUp = new ImageView(this);
        imgUp.setImageResource(R.drawable.ic_up);
        imgUp.setPadding(px, px, px, px);
        liSee.addView(imgUp, wS, wS);

        imgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down by 1, clamped at 0, then calls onChangeProgress before onUp so the
                // listener updates the model before it refreshes the preview.
                long newProgress = viewSeekbar.getProgress() - 1;
                if (newProgress < 0)
                    newProgress = 0;
                viewSeekbar.setProgress(newProgress);
                onSeekBarChange.onChangeProgress(viewSeekbar, newProgress);
                onSeekBarChange.onUp(viewSeekbar);
            }
        });

        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps up by 1, clamped at 100 no matter what maximum the caller set on the
                // seekbar.
                long newProgress = viewSeekbar.getProgress() + 1;
                if (newProgress > 100)
                    newProgress = 100;
                viewSeekbar.setProgress(newProgress);
                onSeekBarChange.onChangeProgress(viewSeekbar, newProgress);
                onSeekBarChange.onUp(viewSeekbar);
            }
        });
        return viewSeekbar;
    }

    /**
     * Builds the rounded-corner section inside its own llRound container.
     */
    public void addModeRound() {
        llRound = new LinearLayout(this);
        llRound.setOrientation(LinearLayout.VERTICAL);
        llSetting.addView(llRound, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addTitleCustom(R.string.rounded_corners, llRound);

        int sc = OtherUtils.getWidthScreen(this);
        int wS = sc / 10;
        int a = sc / 25;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wS);
        p.setMargins(a / 3, 0, a / 3, a / 2);

        // The model keeps the corner radius in 0..24 and the seekbar uses 0..100: a radius of 6
        // shows as 25, and progress 25 maps back to 6.0.
        addSeekbar(llRound, p, (long) (itemRemiWidget.getRound() * 100f / 24), new ViewSeekbar.OnSeekBarChange() {
            @Override
            public void onChangeProgress(View v, long progress) {
                itemRemiWidget.setRound(progress * 24f / 100);
            }

            @Override
            public void onUp(ViewSeekbar viewSeekbar) {
                updatePreview();
            }
        });
    }

    /**
     * The shadow seekbar and its on/off checkbox share one horizontal line; the seekbar takes the
     * remaining width through weight 1.
     */
    public void addModeShadow() {
        addTitleCustom(R.string.shadow);

        int sc = OtherUtils.getWidthScreen(this);
        int wS = sc / 10;
        int a = sc / 25;

        LinearLayout line = new LinearLayout(this);
        line.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wS);
        p.setMargins(a / 3, 0, a / 4, a / 2);
        llSetting.addView(line, p);

        final ViewSeekbar sb = addSeekbar(line, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f), itemRemiWidget.getShadowValue(), new ViewSeekbar.OnSeekBarChange() {
            @Override
            public void onChangeProgress(View v, long progress) {
                itemRemiWidget.setShadowValue((int) progress);
            }

            @Override
            public void onUp(ViewSeekbar viewSeekbar) {
                // While shadow is off the value is not visible, so dragging only updates the
                // model.
                if (itemRemiWidget.isShadow())
                    updatePreview();
            }
        });

        // The seekbar is dimmed to 30% opacity while shadow is off, and the checkbox listener
        // keeps it that way.
        if (itemRemiWidget.isShadow())
            sb.setAlpha(1);
        else
            sb.setAlpha(0.3f);

        CheckBox cb = new CheckBox(this);
        cb.setChecked(itemRemiWidget.isShadow());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling updates the dimming, the model flag and the preview together.
                if (isChecked)
                    sb.setAlpha(1);
                else
                    sb.setAlpha(0.3f);
                itemRemiWidget.setShadow(isChecked);
                updatePreview();
            }
        });
        p = new LinearLayout.LayoutParams(wS, wS);
        p.setMargins(a / 4, 0, 0, 0);
        line.addView(cb, p);
    }

    /**
     * Adds a color list for color slot 1 of the model, followed by a seekbar for the shadow alpha.
     */
    public void addModeShadowColor(int id) {
        addColorList(id, new ItemColorDefault(itemRemiWidget.getColor(1)), new AdapterColorText.OnColorResult() {
            @Override
            public void onItemColorClick(ItemColorDefault item) {
                itemRemiWidget.addColor(1, item.cS);
                updatePreview();
            }
        });

        // Alpha is stored as 0..255 and shown as 0..100 with integer math: alpha 200 shows as 78,
        // and progress 78 stores 198, so a round trip can shift the value slightly.
        addSeekbar(llSetting, null, itemRemiWidget.getAlphaShadow() * 100 / 255, new ViewSeekbar.OnSeekBarChange() {
            @Override
            public void onChangeProgress(View v, long progress) {
                int a = (int) (progress * 255) / 100;
                // Upper clamp on the converted alpha; progress at 100 gives exactly 255.
                if (a > 255)
                    a = 255;
                itemRemiWidget.setAlphaShadow(a);
            }

            @Override
            public void onUp(ViewSeekbar viewSeekbar) {
                updatePreview();
            }
        });
    }

    // add 1 list màu
    public void addColorList(int id, ItemColorDefault defaultItem, AdapterColorText.OnColorResult onColorResult) {
        addTitleCustom(id);
        RecyclerView rcv = addList(OtherUtils.getWidthScreen(this) * 14 / 100);
        rcv.setAdapter(new AdapterColorText(this, defaultItem, onColorResult));
    }

    // add 1 list font
    public void addFontList(int id, int mode) {
        addTitleCustom(id);
        RecyclerView rcv = addList(OtherUtils.getWidthScreen(this) / 10);
        rcv.setHasFixedSize(false);
        rcv.setAdapter(new AdapterFonts(this, itemRemiWidget.getFont(mode), new AdapterFonts.OnFontItemClick() {
            @Override
            public void onItemClick(String tf) {
                itemRemiWidget.addFont(mode, tf);
                updatePreview();
            }
        }));
    }

    /**
     * Builds the border section inside llBorder: a list of border styles and a width seekbar.
     */
    public void addModeBorder() {
        llBorder = new LinearLayout(this);
        llBorder.setOrientation(LinearLayout.VERTICAL);
        llSetting.addView(llBorder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addTitleCustom(R.string.border_style, llBorder);

        RecyclerView rcv = addList(ViewGroup.LayoutParams.WRAP_CONTENT, llBorder);
        // The adapter receives the current border's path, or null when the model has no border.
        rcv.setAdapter(new AdapterBorder(this, itemRemiWidget.getItemBorder() == null ? null : itemRemiWidget.getItemBorder().path, new BorderResult() {
            @Override
            public void onBorderResult(ItemBorder border) {
                itemRemiWidget.setItemBorder(border);
                updatePreview();
            }
        }));
        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        int sc = OtherUtils.getWidthScreen(this);
        int wS = sc / 10;
        int a = sc / 25;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wS);
        p.setMargins(a / 3, 0, a / 3, a / 2);

        // The seekbar value is the model's border width used directly as 0..100 progress.
        addSeekbar(llBorder, p, itemRemiWidget.getBorder(), new ViewSeekbar.OnSeekBarChange() {
            @Override
            public void onChangeProgress(View v, long progress) {
                itemRemiWidget.setBorder((int) progress);
            }

            @Override
            public void onUp(ViewSeekbar viewSeekbar) {
                updatePreview();
            }
        });
    }

    // add list background
    public void addModeBackground(int x, int y) {
        this.x = x;
        this.y = y;
        addTitleCustom(R.string.background);
        RecyclerView rcv = addList(ViewGroup.LayoutParams.WRAP_CONTENT);
        rcv.setAdapter(adapterBackground = new AdapterBackground(this, new AdapterBackground.OnBackgroundResult() {
            @Override
            public void onPickPhoto() {
                OtherUtils.pickPhoto(launcherPickPhoto);
            }

            @Override
            public void onBackgroundResult(ItemBorder itemBorder) {
                itemRemiWidget.setItemBackground(itemBorder);
                updatePreview();
            }
        }));
    }

    /**
     * Icons appear in a two-row horizontal grid and are loaded asynchronously by GetData.
     */
    public void addModeIcon() {
        addTitleCustom(R.string.icon);
        RecyclerView rcv = addList(ViewGroup.LayoutParams.WRAP_CONTENT);

        final AdapterIcon adapterIcon = new AdapterIcon(this, new AdapterIcon.IconResult() {
            @Override
            public void onResultIcon(ArrayList arr) {
                itemRemiWidget.setArrIcon(arr);
                updatePreview();
            }
        });

        rcv.setAdapter(adapterIcon);
        rcv.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));

        GetData.getIconData(this, new IconResult() {
            @Override
            public void onResult(ArrayList items) {
                // The result can arrive after the screen is gone or is being recreated, so the
                // adapter is filled only while the activity is still live.
                if (!isDestroyed() && !isFinishing() && !isChangingConfigurations())
                    adapterIcon.addAllData(items);
            }
        });
    }

    /**
     * Adds a gradient list showing the model's current gradient; a tap stores the chosen item as
     * the new gradient.
     */
    public void addModeGradient(int id) {
        addTitleCustom(id);

        RecyclerView rcv = addList(ViewGroup.LayoutParams.WRAP_CONTENT);

        rcv.setAdapter(new AdapterColorGradient(this, itemRemiWidget.getGradient(), new AdapterColorText.OnColorResult() {
            @Override
            public void onItemColorClick(ItemColorDefault item) {
                itemRemiWidget.setGradient(item);
                updatePreview();
            }
        }));

    }

    /**
     * Sticker list in a two-row horizontal grid; taps on real stickers and on the action entries
     * are told apart in onItemClick.
     */
    public void addModeSticker() {
        addTitleCustom(R.string.sticker);
        RecyclerView rcv = addList(ViewGroup.LayoutParams.WRAP_CONTENT);

        rcv.setAdapter(adapterSticker = new AdapterSticker(this, new OnItemStickerClick() {
            @Override
            public void onItemClick(ItemSticker item, int mode) {
                // A non-null item opens a chooser for that sticker. With a null item, mode 0
                // clears the sticker, mode 1 picks a gallery photo to crop, and mode 2 opens the
                // sticker store.
                if (item != null)
                    new DialogChooseSticker(BaseActivityCustom.this, item.name, new DialogStickerResult() {
                        @Override
                        public void onStickerPickResult(String nameSticker) {
                            itemRemiWidget.setSticker(nameSticker);
                            updatePreview();
                        }
                    }).show();
                else if (mode == 0) {
                    itemRemiWidget.setSticker(null);
                    updatePreview();
                } else if (mode == 1) {
                    OtherUtils.pickPhoto(launcherPickSticker);
                } else if (mode == 2) {
                    launcherSticker.launch(new Intent(BaseActivityCustom.this, ActivityStickerStore.class));
                }
            }
        }));

        rcv.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Text size is used directly as progress; setMax(65) is applied after the initial progress is
     * set.
     */
    public void addModeTextSize() {
        addTitleCustom(R.string.text_size);
        int sc = OtherUtils.getWidthScreen(this);
        int wS = sc / 10;
        int a = sc / 25;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wS);
        p.setMargins(a / 3, 0, a / 3, a / 2);
        addSeekbar(llSetting, p, itemRemiWidget.getTextSize(), new ViewSeekbar.OnSeekBarChange() {
            @Override
            public void onChangeProgress(View v, long progress) {
                itemRemiWidget.setTextSize((int) progress);
            }

            @Override
            public void onUp(ViewSeekbar viewSeekbar) {
                updatePreview();
            }
        }).setMax(65);

    }

    /**
     * Downloads the online background image when the model has a link and a background path but
     * the file is not yet in the online background folder; any of those missing ends the method.
     */
    public void checkImageBg() {
        if (itemRemiWidget.getLinkBg() == null || itemRemiWidget.getLinkBg().isEmpty())
            return;
        ItemBorder border = itemRemiWidget.getItemBackground();
        if (border == null || border.path == null || border.path.isEmpty())
            return;
        if (new File(OtherUtils.makePathBackgroundOnline(this) + "/" + border.path).exists())
            return;
        // The handler is tied to the Looper of the thread that calls this method, so the preview
        // refresh runs there and not on the download thread. It skips the refresh once the
        // activity is finishing or destroyed.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (isDestroyed() || isFinishing() || isChangingConfigurations())
                    return true;
                updatePreview();
                return true;
            }
        });
        // Glide's submit().get() blocks until the image arrives, so the download runs on its own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A Dropbox share link is rewritten to the dl.dropboxusercontent host, which
                    // serves the file directly.
                    Bitmap bm = Glide.with(BaseActivityCustom.this)
                            .asBitmap()
                            .load(itemRemiWidget.getLinkBg().replace("www.dropbox", "dl.dropboxusercontent"))
                            .submit()
                            .get();

                    if (bm == null)
                        return;

                    // Saves under the same path checkImageBg tested for, so later calls find the
                    // file and return early.
                    boolean isSuc = SaveUtils.saveFileJPG(OtherUtils.makePathBackgroundOnline(BaseActivityCustom.this) + "/" + itemRemiWidget.getItemBackground().path, bm);
                    if (!isSuc)
                        return;
                    // Any failure ends the thread quietly, leaving the preview as it was.
                    handler.sendEmptyMessage(1);
                } catch (final Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * Before returning the result, deletes crop files that the model no longer uses.
     */
    public void onApplyClick() {
        boolean isDelete;
        // xoa anh
        if (name != null && !name.isEmpty()) {
            isDelete = true;
            if (itemRemiWidget.getItemBackground() != null) {
                ItemBorder border = itemRemiWidget.getItemBackground();
                if (border.path != null && !border.path.isEmpty() && border.path.equals(name))
                    isDelete = false;
            }
            if (isDelete) {
                OtherUtils.deleteFile(OtherUtils.makePathBackground(this) + "/" + name);
            }
        }
        // xoa sticker
        if (nameSticker != null && !nameSticker.isEmpty()) {
            isDelete = true;
            if (itemRemiWidget.getSticker() != null)
                if (!itemRemiWidget.getSticker().isEmpty() && itemRemiWidget.getSticker().equals(OtherUtils.makePathSticker(this) + "/" + nameSticker)) {
                    isDelete = false;
                }

            if (isDelete) {
                OtherUtils.deleteFile(OtherUtils.makePathSticker(this) + "/" + nameSticker);
            }
        }

        // The whole model goes back to the caller as JSON under "data_widget" with RESULT_OK, and
        // the screen closes.
        Intent data = new Intent();
        data.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * The launchers are registered in field initializers, during construction, which AndroidX
     * requires to happen before the activity is started.
     */
    public final ActivityResultLauncher<Intent> launcherSticker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The sticker list is reloaded whatever the store returns.
                    if (adapterSticker != null)
                        adapterSticker.update(BaseActivityCustom.this);
                }
            });

    /**
     * A successful pick with no data shows an error toast; otherwise the picked Uri goes to the
     * square sticker crop.
     */
    public final ActivityResultLauncher<Intent> launcherPickSticker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() == null)
                            OtherUtils.myToast(BaseActivityCustom.this, R.string.error);
                        else
                            actionCropSticker(result.getData().getData());
                    }
                }
            });

    /**
     * Same flow as the sticker picker, but the picked Uri goes to the background crop.
     */
    public final ActivityResultLauncher<Intent> launcherPickPhoto = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() == null)
                            OtherUtils.myToast(BaseActivityCustom.this, R.string.error);
                        else
                            actionCropBg(result.getData().getData());
                    }
                }
            });

    /**
     * Renders the whole model with BaseProvider and shows the result; every editor callback calls
     * it after changing itemRemiWidget.
     */
    public void updatePreview() {
        myImage.setBm(BaseProvider.getBitmap(this, itemRemiWidget));
    }

    /**
     * Names the output file from the current time in milliseconds plus .jpg and starts UCrop with
     * request code 12, the ratio x:y, and a result of at most 1500 by 1500 px.
     */
    private void actionCropBg(Uri uri) {
        name = System.currentTimeMillis() + ".jpg";
        String linkOut = OtherUtils.makePathBackground(this) + "/" + name;
        try {
            UCrop.of(uri, Uri.fromFile(new File(linkOut)))
                    .withAspectRatio(x, y)
                    .withMaxResultSize(1500, 1500)
                    .start(BaseActivityCustom.this, 12);
        } catch (final Exception e) {
            final Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media._ID}, null, null, null);
            // No matching row means the image can't be resolved; the cursor is closed and an error
            // toast is shown.
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) cursor.close();
                OtherUtils.myToast(this, R.string.error);
                return;
            }
            final long imageId = cursor.getLong(0);

            final Uri newUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageId
            );
            cursor.close();

            UCrop.of(newUri, Uri.fromFile(new File(linkOut)))
                    .withAspectRatio(x, y)
                    .withMaxResultSize(1500, 1500)
                    .start(BaseActivityCustom.this, 12);
        }
    }

    /**
     * Same flow as actionCropBg, but the output goes to the sticker folder, 1:1 and at most 512 by
     * 512 px, with request code 13.
     */
    private void actionCropSticker(Uri uri) {
        nameSticker = System.currentTimeMillis() + ".jpg";
        String linkOut = OtherUtils.makePathSticker(this) + "/" + nameSticker;
        try {
            UCrop.of(uri, Uri.fromFile(new File(linkOut)))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(512, 512)
                    .start(this, 13);
        } catch (final Exception e) {
            final Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media._ID}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) cursor.close();
                OtherUtils.myToast(this, R.string.error);
                return;
            }
            final long imageId = cursor.getLong(0);

            final Uri newUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageId
            );
            cursor.close();
            UCrop.of(newUri, Uri.fromFile(new File(linkOut)))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(512, 512)
                    .start(this, 13);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed crops are ignored here.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            // Request code 12 is a background crop: the previous crop file is deleted and the new
            // name is remembered before the model is updated.
            case 12:
                // xoa anh
                if (nameOld != null)
                    OtherUtils.deleteFile(OtherUtils.makePathBackground(this) + "/" + nameOld);

                nameOld = name;
                // Without a background row the model and preview are not updated, though nameOld
                // has already advanced.
                if (adapterBackground == null)
                    return;
                itemRemiWidget.setItemBackground(new ItemBorder(name));
                adapterBackground.setPhoto(name);
                updatePreview();
                break;
            // Request code 13 is a sticker crop. The previous sticker crop is deleted, and the
            // model takes the new sticker and mask list only when DialogChooseMask reports a
            // result.
            case 13:
                if (nameOldSticker != null)
                    OtherUtils.deleteFile(OtherUtils.makePathSticker(this) + "/" + nameOldSticker);

                nameOldSticker = nameSticker;

                new DialogChooseMask(this, new DialogChooseMask.MaskResult() {
                    @Override
                    public void onResult(ArrayList arrMask) {
                        itemRemiWidget.setArrMask(arrMask);
                        itemRemiWidget.setSticker(OtherUtils.makePathSticker(BaseActivityCustom.this) + "/" + nameSticker);
                        updatePreview();
                    }
                }).show();
                break;
        }
    }

    /**
     * Runs its own checks on the pending background and sticker crop files before the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        // xoa anh
        boolean isDelete;
        if (name != null && !name.isEmpty()) {
            isDelete = true;
            if (itemRemiWidget.getItemBackground() != null) {
                ItemBorder border = itemRemiWidget.getItemBackground();
                if (border.path != null && !border.path.isEmpty() && !border.path.equals(name))
                    isDelete = false;
            }
            if (isDelete) {
                OtherUtils.deleteFile(OtherUtils.makePathBackground(this) + "/" + name);
            }
        }
        // xoa sticker
        if (nameSticker != null && !nameSticker.isEmpty()) {
            isDelete = true;
            if (itemRemiWidget.getSticker() != null) {
                if ( !itemRemiWidget.getSticker().isEmpty() && !itemRemiWidget.getSticker().equals(OtherUtils.makePathSticker(this) + "/" + nameSticker)) {
                    isDelete = false;
                }
            }

            if (isDelete) {
                OtherUtils.deleteFile(OtherUtils.makePathSticker(this) + "/" + nameSticker);
            }
        }

        super.onBackPressed();
    }

    /**
     * After the rate dialog has finished, the next resume gives the bottom bar its non-premium
     * look: the plain add or change label, no VIP icon, reset paddings, and the rate row hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isRate) {
            if (isChange)
                tvApply.setText(R.string.change_widget);
            else tvApply.setText(R.string.add_widget);
            if (imPro != null)
                imPro.setVisibility(View.GONE);
            llAdd.setPadding(0, 0, 0, 0);
            llBot.setPadding(0, OtherUtils.getWidthScreen(this) / 40, 0, 0);
            tvRate.setVisibility(View.GONE);
        }
    }

    /**
     * When the rate dialog ends it stores the MyShare flag, calls RmUtils.ratePkg with this
     * package name, and sets isRate for onResume.
     */
    private void rateAppToGetWidget() {
        new RateDialog(this, new RateDialog.RateResult() {
            @Override
            public void onEnd() {
                MyShare.putRateGetWidget(BaseActivityCustom.this);
                RmUtils.ratePkg(BaseActivityCustom.this, getPackageName());
                isRate = true;
            }
        }).show();
    }

    /**
     * Returns false here, so the premium branches in onCreate are skipped unless a subclass
     * overrides this method.
     */
    public boolean checkStyleIsPremium() {
        return false;
    }

}
