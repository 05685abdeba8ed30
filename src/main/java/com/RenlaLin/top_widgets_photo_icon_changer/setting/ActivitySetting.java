/*
 * Builds the settings screen entirely in code. ActivitySetting hosts a ViewSetting layout, which
 * stacks a header bar, a background content view and a scrolling list of ViewLine rows with a
 * notification-access card. Each ViewLine row holds an icon and a label plus one trailing control:
 * a value button that opens a chooser dialog, a two-image toggle that passes the negated choice to
 * MyShare, or an arrow that makes the whole row clickable. Tapping Allow opens the system
 * notification-listener settings through the launcher. On return, the callback checks whether the
 * listener service runs and only then starts the widget service. Every size is a fraction of the
 * screen width, so the layout scales with the device.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivity;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewBg;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewContent;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogChooseSpeed;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogChooseTime;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.RateDialog;
import com.RenlaLin.top_widgets_photo_icon_changer.service.MyServiceNotification;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.ActionUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

/**
 * Holds the result launcher and the root view; startServiceNotification is private and is reached
 * only from the Allow label inside ViewSetting.
 */
public class ActivitySetting extends BaseActivity {
    private ViewSetting viewSetting;
    /**
     * Registered as a field initializer so it happens while the activity is still being
     * constructed, before it reaches STARTED. The system settings screen always returns
     * RESULT_CANCELED, so the widget service starts when this app's notification access is on.
     */
    public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (OtherUtils.isNotificationServiceRunning(ActivitySetting.this)) {
                        OtherUtils.startServiceWidget(ActivitySetting.this);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewSetting builds all of its children in its constructor, so the whole screen already
        // exists when setContentView attaches it.
        viewSetting = new ViewSetting(this);
        setContentView(viewSetting);
    }

    private void startServiceNotification() {
        // The action string is the value of Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, so the
        // intent is resolved by the system settings app.
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        Bundle bundle = new Bundle();
        // Flattened component name in the form package/class, for example the app id followed by a
        // slash and the full class name of MyServiceNotification.
        String cn = getPackageName() + "/" + MyServiceNotification.class.getName();
        bundle.putString(":settings:fragment_args_key", cn);
        // The same key is sent twice, once as a top-level extra and once inside the
        // show_fragment_args bundle; these extras are read by the settings app, not by this code.
        intent.putExtra(":settings:fragment_args_key", cn);
        intent.putExtra(":settings:show_fragment_args", bundle);
        // If no activity handles the action, launching throws, and the toast is shown instead of
        // crashing the screen.
        try {
            launcher.launch(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Please open Setting", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner class so its listeners can call onBackPressed and startServiceNotification on the
     * enclosing activity. tvTime and tvWind are fields so the dialog callbacks can rewrite their
     * text after a choice.
     */
    class ViewSetting extends RelativeLayout {
        private final TextW tvTime;
        private final TextW tvWind;

        public ViewSetting(Context context) {
            super(context);

            int w = OtherUtils.getWidthScreen(context);
            // Base spacing unit of 5% of screen width, for example 54 px on a 1080 px screen; it
            // is reused for side padding and margins throughout.
            int paddingLR = w / 20;

            // Added first so it draws beneath every view added after it.
            addView(new ViewBg(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ViewContent vContent = new ViewContent(context);

            RelativeLayout relativeLayout = new RelativeLayout(context);
            // A fixed id is needed because the content view and the scroll view both use BELOW
            // rules against this header.
            relativeLayout.setId(742);
            // Header height is 12% of the width with integer division, for example 1080 * 12 / 100
            // = 129 px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, w * 12 / 100);
            // The top margin clears the status-bar height that MyShare reports. The bottom margin
            // is half the spacing unit minus the content's top margin, truncated to int; for
            // example 27 - 20.5 gives 6.
            params.setMargins(0, MyShare.getSizeNotification(context), 0, (int) (paddingLR / 2 - vContent.getMarTop()));
            addView(relativeLayout, params);

            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.ic_back);
            imageView.setColorFilter(Color.WHITE);
            imageView.setPadding(paddingLR, 0, paddingLR, 0);
            // onBackPressed resolves to the enclosing activity, since RelativeLayout has no such
            // method.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The back button is 15% of the width wide and fills the header's height, with the
            // spacing unit as padding on both sides.
            relativeLayout.addView(imageView, w * 15 / 100, LayoutParams.MATCH_PARENT);

            TextW textValue = new TextW(getContext());
            textValue.setupText(600, 4.9f, 0);
            textValue.setText(R.string.setting);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params2.addRule(CENTER_IN_PARENT);
            relativeLayout.addView(textValue, params2);

            RelativeLayout.LayoutParams paramsContent = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // vContent sits below the header and behind the scroll view. The scroll view is added
            // next with the same BELOW rule and is pushed down by getMarTop, so rows start inside
            // the content's visible area.
            paramsContent.addRule(BELOW, relativeLayout.getId());
            addView(vContent, paramsContent);

            ScrollView scrollView = new ScrollView(context);
            // fillViewport stretches the inner list to at least the scroll view's height when the
            // rows are shorter than the screen.
            scrollView.setFillViewport(true);
            RelativeLayout.LayoutParams paramsScroll = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            paramsScroll.addRule(BELOW, relativeLayout.getId());
            paramsScroll.setMargins(0, (int) vContent.getMarTop(), 0, 0);
            addView(scrollView, paramsScroll);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(linearLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            TextW tvSystem = new TextW(context);
            tvSystem.setText(R.string.system);
            tvSystem.setTextColor(Color.parseColor("#231C4F"));
            tvSystem.setupText(600, 4, 0);
            tvSystem.setPadding(paddingLR, paddingLR, paddingLR, paddingLR / 3);
            linearLayout.addView(tvSystem, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            ViewLine containerPhotoTime = new ViewLine(context);
            containerPhotoTime.setData(R.drawable.ic_photo_setting, R.string.photo_setting);
            // The handler reads tvTime only after a time is picked, and by then addOneButton has
            // returned and the final field is assigned.
            tvTime = containerPhotoTime.addOneButton(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogChooseTime(getContext(), new OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            // Only the label is updated here, and position is shown directly as
                            // the minute count.
                            tvTime.setText(position + " Minute");
                        }
                    }).show();
                }
            });
            // The initial label comes from the stored interval; for example, a stored 5 shows "5
            // Minute".
            tvTime.setText(MyShare.getTimeChangePhoto(context) + " Minute");
            linearLayout.addView(containerPhotoTime, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            ViewLine containerTemp = new ViewLine(context);
            containerTemp.setData(R.drawable.ic_temp_setting, R.string.temperature);
            // The preference is inverted both ways. When getTemp is false, the left image starts
            // selected. Tapping the left image reports isChecked true, so putTemp stores false,
            // which keeps the left image selected on the next visit.
            containerTemp.addImage(R.drawable.ic_temp_f, R.drawable.ic_temp_c, !MyShare.getTemp(context), new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // buttonView is always null here, because ViewLine fires this listener itself
                    // without a real CompoundButton.
                    MyShare.putTemp(getContext(), !isChecked);
                }
            });
            linearLayout.addView(containerTemp, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            ViewLine containerTimeFormat = new ViewLine(context);
            containerTimeFormat.setData(R.drawable.ic_clock_setting, R.string.time_format);
            // Same inversion as the temperature row: getTimeFormat false marks the left image
            // selected, and tapping the left image stores false.
            containerTimeFormat.addImage(R.drawable.ic_12h, R.drawable.ic_24h, !MyShare.getTimeFormat(context), new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MyShare.putTimeFormat(getContext(), !isChecked);
                }
            });
            linearLayout.addView(containerTimeFormat, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            ViewLine containerSpeed = new ViewLine(context);
            containerSpeed.setData(R.drawable.ic_wind, R.string.wind_speed);
            tvWind = containerSpeed.addOneButton(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogChooseSpeed(getContext(), new OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            // getWindSpeedEnd turns the chosen index into display text, the same
                            // conversion used below for the stored index.
                            tvWind.setText(MyShare.getWindSpeedEnd(getContext(), position));
                        }
                    }).show();
                }
            });
            tvWind.setText(MyShare.getWindSpeedEnd(ActivitySetting.this, MyShare.getWindSpeed(context)));
            linearLayout.addView(containerSpeed, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            // Notification-access card. The message takes all spare width (width 0, weight 1), and
            // the Allow label sits at the end.
            LinearLayout linearService = new LinearLayout(context);
            linearService.setBackgroundResource(R.drawable.bg_button_setting);
            linearService.setOrientation(LinearLayout.HORIZONTAL);
            linearService.setGravity(Gravity.CENTER_VERTICAL);
            linearService.setPadding(paddingLR / 2, paddingLR / 2, paddingLR / 2, paddingLR / 2);
            LinearLayout.LayoutParams paramsService = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            paramsService.setMargins(paddingLR, paddingLR, paddingLR, paddingLR);
            linearLayout.addView(linearService, paramsService);

            TextW textService = new TextW(context);
            textService.setupText(400, 4f, 0);
            textService.setTextColor(Color.parseColor("#454545"));
            textService.setText(R.string.content_service);
            linearService.addView(textService, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            TextW textProvide = new TextW(context);
            textProvide.setTextColor(Color.parseColor("#231C4F"));
            textProvide.setupText(600, 4f, 0);
            textProvide.setPadding(paddingLR, paddingLR, paddingLR, paddingLR);
            textProvide.setText(R.string.allow);
            linearService.addView(textProvide, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textProvide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system settings; after the user returns, the launcher callback
                    // decides whether to start the widget service.
                    startServiceNotification();
                }
            });

            TextW tvOther = new TextW(context);
            tvOther.setText(R.string.other);
            tvOther.setTextColor(Color.parseColor("#231C4F"));
            tvOther.setupText(600, 4, 0);
            tvOther.setPadding(paddingLR, paddingLR, paddingLR, paddingLR / 3);
            linearLayout.addView(tvOther, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            ViewLine containerRate = new ViewLine(context);
            containerRate.setData(R.drawable.ic_star, R.string.rate_app);
            // addViewNext sets the listener on the whole row, not just on the arrow, so tapping
            // anywhere on the row triggers it.
            containerRate.addViewNext(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRate();
                }
            });
            linearLayout.addView(containerRate, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            ViewLine containerOtherApp = new ViewLine(context);
            containerOtherApp.setData(R.drawable.ic_other_apps, R.string.other_apps);
            containerOtherApp.addViewNext(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.openOtherApps(getContext());
                }
            });
            linearLayout.addView(containerOtherApp, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            ViewLine containerInstagram = new ViewLine(context);
            containerInstagram.setData(R.drawable.ic_instagram, R.string.instagram);
            containerInstagram.addViewNext(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.openInstagram(getContext());
                }
            });
            linearLayout.addView(containerInstagram, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            ViewLine containerFacebook = new ViewLine(context);
            containerFacebook.setData(R.drawable.ic_facebook, R.string.facebook);
            containerFacebook.addViewNext(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.openFacebook(getContext());
                }
            });
            linearLayout.addView(containerFacebook, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            ViewLine containerFeedback = new ViewLine(context);
            containerFeedback.setData(R.drawable.ic_feedback, R.string.feedback);
            containerFeedback.addViewNext(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.feedback(getContext());
                }
            });
            linearLayout.addView(containerFeedback, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            ViewLine containerPolicy = new ViewLine(context);
            containerPolicy.setData(R.drawable.ic_policy, R.string.policy);
            containerPolicy.addViewNext(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.openLink(getContext(), "https://policy-site.example/2022/09/privacy-policy.html");
                }
            });
            linearLayout.addView(containerPolicy, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        /**
         * Only shows the rate dialog; any rating logic lives in RateDialog.
         */
        private void onRate() {
            new RateDialog(getContext()).show();
        }
    }

    /**
     * One row: an icon, a two-line label and a trailing control, added by calling setData and then
     * one of addOneButton, addViewNext or addImage. The toggle state (left, listener, imageViews)
     * is set only by addImage, and check and onClick depend on it having run.
     */
    class ViewLine extends LinearLayout {
        private final TextW tv;
        private final ImageView imIcon;
        private final int width, height;
        /**
         * Index 0 is the left choice and index 1 the right one; the array stays null unless
         * addImage is called.
         */
        private ImageView[] imageViews;
        /**
         * True while the left image is the selected one.
         */
        private boolean left;
        private CompoundButton.OnCheckedChangeListener listener;

        public ViewLine(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);

            int w = OtherUtils.getWidthScreen(context);
            int paddingLR = w / 20;
            int paddingTB = w * 2 / 100;
            setPadding(0, paddingTB, 0, paddingTB);

            // Size of the trailing control: 8% by 18% of the width, for example 86 by 194 px on a
            // 1080 px screen.
            height = w * 8 / 100;
            width = w * 18 / 100;

            imIcon = new ImageView(context);
            imIcon.setPadding(paddingLR, 0, paddingLR * 3 / 4, 0);
            // The icon box is 16% by 6% of the width. Its left and right padding narrow the area
            // the drawable is drawn in.
            addView(imIcon, w * 16 / 100, w * 6 / 100);

            tv = new TextW(context);
            tv.setupText(400, 3.8f, 0);
            tv.setTextColor(Color.parseColor("#454545"));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // setLines fixes the label at two lines tall, so rows keep the same height whether a
            // label wraps or not.
            tv.setLines(2);
            // Width 0 with weight 1 gives the label whatever space is left after the icon and the
            // trailing control.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        public void setData(int icon, int name) {
            imIcon.setImageResource(icon);
            tv.setText(name);
        }

        /**
         * Returns the value label so the caller can set its text and update it later; clicks are
         * handled on this label only, not on the row.
         */
        public TextW addOneButton(OnClickListener listener) {
            int w = OtherUtils.getWidthScreen(getContext());

            TextW tvValue = new TextW(getContext());
            tvValue.setupText(400, 3F, 0);
            tvValue.setSingleLine();
            tvValue.setTextColor(Color.parseColor("#454545"));
            tvValue.setGravity(Gravity.CENTER);
            tvValue.setBackgroundResource(R.drawable.bg_button_setting);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            int paddingLR = w / 20;
            params.setMargins(paddingLR, 0, paddingLR, 0);
            addView(tvValue, params);
            tvValue.setOnClickListener(listener);
            return tvValue;
        }

        public void addViewNext(OnClickListener listener) {
            int w = OtherUtils.getWidthScreen(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.ic_next_setting);
            imageView.setPadding(w * 3 / 100, 0, 0, 0);
            // The arrow is a square whose side is the row's control height, for example 86 px.
            LayoutParams params2 = new LayoutParams(height, height);
            int paddingLR = w / 20;
            params2.setMargins(paddingLR, 0, paddingLR, 0);
            addView(imageView, params2);
            setOnClickListener(listener);
        }

        /**
         * left picks the image that starts selected. The listener fires only on taps, not for this
         * initial state, so nothing is written when the row is built.
         */
        public void addImage(int f, int c, boolean left, CompoundButton.OnCheckedChangeListener listener) {
            this.left = left;
            this.listener = listener;
            int w = OtherUtils.getWidthScreen(getContext());
            // p is 1% of the width and pads both images on every side.
            int p = w / 100;
            imageViews = new ImageView[2];
            imageViews[0] = new ImageView(getContext());
            imageViews[0].setImageResource(f);
            imageViews[0].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewLine.this.onClick(v);
                }
            });
            imageViews[0].setPadding(p, p, p, p);
            // Each half is width / 2, so the pair fills the same box as a value button, for
            // example 97 + 97 px.
            LayoutParams params = new LayoutParams(width / 2, height);
            int paddingLR = w / 20;
            params.setMargins(paddingLR, 0, 0, 0);
            addView(imageViews[0], params);

            imageViews[1] = new ImageView(getContext());
            imageViews[1].setImageResource(c);
            imageViews[1].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewLine.this.onClick(v);
                }
            });
            imageViews[1].setPadding(p, p, p, p);
            params = new LayoutParams(width / 2, height);
            // Margins are set only on the outer sides, so the two halves touch in the middle and
            // read as one control.
            params.setMargins(0, 0, paddingLR, 0);
            addView(imageViews[1], params);
            check();
        }

        /**
         * The selected image gets a white tint and a "choose" background. The other image takes
         * the label's text colour and a plain background.
         */
        private void check() {
            if (left) {
                imageViews[0].setColorFilter(Color.WHITE);
                imageViews[1].setColorFilter(Color.parseColor("#454545"));
                imageViews[0].setBackgroundResource(R.drawable.bg_left_choose_setting);
                imageViews[1].setBackgroundResource(R.drawable.bg_right_setting);
            } else {
                imageViews[0].setColorFilter(Color.parseColor("#454545"));
                imageViews[1].setColorFilter(Color.WHITE);
                imageViews[0].setBackgroundResource(R.drawable.bg_left_setting);
                imageViews[1].setBackgroundResource(R.drawable.bg_right_choose_setting);
            }
        }

        private void onClick(View v) {
            // Selection follows whichever image was tapped. Tapping the image that is already
            // selected still calls the listener, with the same value. The listener runs before
            // check repaints the images.
            left = v == imageViews[0];
            if (listener != null) listener.onCheckedChanged(null, left);
            check();
        }
    }
}
