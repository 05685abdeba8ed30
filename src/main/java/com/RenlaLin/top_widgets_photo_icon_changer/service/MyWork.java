/*
 * A WorkManager job that starts the widget service and then sends the "action_update_widget"
 * broadcast, reporting success whatever happens.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class MyWork extends Worker {

    public MyWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        OtherUtils.startServiceWidget(getApplicationContext());
        // The intent names only an action, so only receivers whose intent filter matches that
        // action get it.
        getApplicationContext().sendBroadcast(new Intent("action_update_widget"));
        return Result.success();
    }

}
