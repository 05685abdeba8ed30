package com.RenlaLin.top_widgets_photo_icon_changer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BaseProvider;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.ActivityCustomNote;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The tests' shared ways of driving the app's screens under Robolectric.
 */
final class Screens {

    /**
     * Runs what the main looper has queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The views of the type at and below view, in layout order.
     */
    static <T extends View> ArrayList<T> findAll(View view, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
        return found;
    }

    /**
     * The first text view below root that shows text; fails the test where none does.
     */
    static TextView findText(View root, String text) {
        for (TextView tv : findAll(root, TextView.class))
            if (text.contentEquals(tv.getText())) return tv;
        throw new AssertionError("no view shows " + text);
    }

    /**
     * The first list below root whose adapter is of the class; fails the test where none is.
     */
    static RecyclerView findList(View root, Class<?> adapter) {
        for (RecyclerView list : findAll(root, RecyclerView.class))
            if (adapter.isInstance(list.getAdapter())) return list;
        throw new AssertionError("no list of " + adapter.getSimpleName());
    }

    /**
     * The same in the activity's window.
     */
    static RecyclerView findList(Activity activity, Class<?> adapter) {
        return findList(activity.getWindow().getDecorView(), adapter);
    }

    /**
     * The first clickable image below root that shows the drawable resource; fails the test where
     * none does.
     */
    static ImageView imageOf(View root, int drawable) {
        for (ImageView iv : findAll(root, ImageView.class))
            if (iv.hasOnClickListeners() && iv.getDrawable() != null && shadowOf(iv.getDrawable()).getCreatedFromResId() == drawable) return iv;
        throw new AssertionError("no image of " + drawable);
    }

    /**
     * Starts the activity that the intent names, visible, as the system would.
     */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets a list that a worker thread fills receive at least the given number of rows, for two
     * seconds at the most.
     */
    static void waitFor(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < rows; i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    /**
     * How many pixels of the bitmap are of the colour, counting every step-th pixel each way and
     * scaling up to the whole.
     */
    static int count(Bitmap bitmap, int color, int step) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x += step) {
            for (int y = 0; y < bitmap.getHeight(); y += step) {
                if (bitmap.getPixel(x, y) == color) n++;
            }
        }
        return n * step * step;
    }

    /**
     * What the home screen shows for the widget id.
     */
    static Bitmap drawnBitmap(int id) {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        ImageView im = host.getViewFor(id).findViewById(R.id.im_photo);
        return ((BitmapDrawable) im.getDrawable()).getBitmap();
    }

    /**
     * The note editor as the note pick screen opens it for a new widget of style 0.
     */
    static ActivityCustomNote openNoteEditor() {
        ItemRemiWidget item = new ItemRemiWidget();
        item.setType(5);
        item.setStyle(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCustomNote.class)
                .putExtra("data_widget", new Gson().toJson(item))
                .putExtra("data_widget_change", false);
        ActivityCustomNote editor = Robolectric.buildActivity(ActivityCustomNote.class, intent).setup().visible().get();
        idle();
        return editor;
    }

    /**
     * A PNG photo in the cache, blue in the middle and red at the sides.
     */
    static Uri writePhoto(int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        canvas.clipRect(w / 4, 0, w * 3 / 4, h);
        canvas.drawColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * The launcher opens MainActivity for a new widget id; the type's pick screen, the preview
     * tapped there, the editor with the given changes and its Add button follow. Returns the saved
     * widget and what the host shows for it.
     */
    static Object[] addThroughScreens(int type, int preview, Consumer<BaseActivityCustom> customise) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(context));
        int id = host.createWidget(BaseProvider.class, R.layout.layout_photo);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).create().get();
        main.showTypeWidgetNotShowAds(type);
        Intent toPick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity pick = start(toPick);
        RecyclerView list = findAll(pick.getWindow().getDecorView(), RecyclerView.class).get(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 40000);
        imageOf(list, preview).performClick();
        idle();
        Intent toEditor = shadowOf(pick).getNextStartedActivityForResult().intent;
        BaseActivityCustom editor = (BaseActivityCustom) start(toEditor);
        customise.accept(editor);
        for (TextView tv : findAll(editor.getWindow().getDecorView(), TextView.class)) {
            if (context.getString(R.string.add_widget).contentEquals(tv.getText())) ((View) tv.getParent()).performClick();
        }
        shadowOf(pick).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        main.onLauncherResult(new ActivityResult(shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent()));
        ItemRemiWidget saved = null;
        for (ItemRemiWidget item : MyShare.getArrWidget(context)) if (item.getIdWidget() == id) saved = item;
        return new Object[]{saved, drawnBitmap(id)};
    }
}
