package com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BitmapUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

import java.util.ArrayList;

public class CountdownUtils {

    private static Bitmap makeStyle11(Context context, ItemRemiWidget itemWidget){
        // Renders at least 1000 px wide, or 70% of the screen width if that is larger. A 1080 px
        // screen gives 756, so 1000 is used. Sizes below are fractions of a 512- or 240-unit
        // design.
        int width=Math.max(1000, OtherUtils.getWidthScreen(context)*7/10);
        // The height comes from the style, so every vertical proportion below follows from it.
        int height=getHeightWidget(width,itemWidget.getStyle());

        Bitmap b= Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(b);
        ContactUtils.drawBg(context,width,height,canvas,itemWidget);

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context,paint,itemWidget.getFont(0));
        int[] timeDay=getTimeDay(itemWidget.getTime());
        String sDay=OtherUtils.setNum(timeDay[0]);
        String sHour=OtherUtils.setNum(timeDay[1]);
        String sMinute=OtherUtils.setNum(timeDay[2]);
        ArrayList<String> listString=new ArrayList<>();
        listString.add(sDay);listString.add(sHour);listString.add(sMinute);
        // One text size is chosen so that all three two-digit numbers fit the full width and
        // 41/240 of the height. Because it is shared, the three boxes match.
        paint.setTextSize(ContactUtils.getMinTextString(0,0,width,(int)(41f*height/240f),paint,listString));

        float width2=width*10/512f;
        float height2=height*20/240f;
        float marginText=height*10/240f;
        float marginInternal=width*48/512f;


        Rect bound=new Rect();
        // The hour box is laid out first, centred on the canvas. The minute and day boxes are
        // positioned from it, so it must come first.
        paint.getTextBounds(sHour,0,sHour.length(),bound);
        float left2=width/2f - bound.width()/2f - width2;
        float right2=width/2f + bound.width()/2f + width2;
        // The box is lifted by marginText to leave room for the labels below. y0 is the shared
        // digit baseline.
        float top2=height/2f - bound.height()/2f - marginText -height2;
        float bottom2=height/2f + bound.height()/2f - marginText +height2;
        float y0=height/2f + bound.height()/2f - marginText;
        RectF rf2=new RectF(left2,top2,right2,bottom2);
        //绘制底部
        paint.setColor(Color.WHITE);paint.setAlpha(113);
        // A translucent copy, scaled 115% by 120% about the box centre, forms a halo. save/restore
        // keeps the scale to this one draw.
        canvas.save();
        canvas.scale(1.15f,1.2f,rf2.left+rf2.width()/2,rf2.top+rf2.height()/2);
        canvas.drawRoundRect(rf2,width2,width2,paint);
        canvas.restore();
        // Alpha is reset before the opaque box so it does not inherit 113.
        paint.setAlpha(255);
        canvas.drawRoundRect(rf2,width2,width2,paint);
        //绘制文字
        paint.setColor(itemWidget.getColor(0));
        canvas.drawText(sHour,width/2f,y0,paint);

        paint.getTextBounds(sMinute,0,sMinute.length(),bound);
        // The minute box starts marginInternal to the right of the hour box and shares its top and
        // bottom.
        float left3=rf2.right + marginInternal;
        float right3=left3+bound.width()+width2*2;
        float top3=rf2.top;
        float bottom3=rf2.bottom;
        RectF rf3=new RectF(left3,top3,right3,bottom3);
        //绘制底部
        paint.setColor(Color.WHITE);paint.setAlpha(113);
        canvas.save();
        canvas.scale(1.15f,1.2f,rf3.left+rf3.width()/2,rf3.top+rf3.height()/2);
        canvas.drawRoundRect(rf3,width2,width2,paint);
        canvas.restore();
        paint.setAlpha(255);
        canvas.drawRoundRect(rf3,width2,width2,paint);
        //绘制文字
        paint.setColor(itemWidget.getColor(0));
        canvas.drawText(sMinute,rf3.left+rf3.width()/2,y0,paint);

        paint.getTextBounds(sDay,0,sDay.length(),bound);
        // The day box sits marginInternal to the left of the hour box.
        float left1=rf2.left - marginInternal;
        float right1=left1-bound.width()-width2*2;
        float top1=rf2.top;
        float bottom1=rf2.bottom;
        RectF rf1=new RectF(left1,top1,right1,bottom1);
        //绘制底部
        paint.setColor(Color.WHITE);paint.setAlpha(113);
        canvas.save();
        canvas.scale(1.15f,1.2f,rf1.left+rf1.width()/2,rf1.top+rf1.height()/2);
        canvas.drawRoundRect(rf1,width2,width2,paint);
        canvas.restore();
        paint.setAlpha(255);
        canvas.drawRoundRect(rf1,width2,width2,paint);
        //绘制文字
        paint.setColor(itemWidget.getColor(0));
        canvas.drawText(sDay,rf1.left+rf1.width()/2,y0,paint);
        //绘制 hh
        canvas.drawText(":",left2-marginInternal/2, y0,paint);
        //绘制 mm
        canvas.drawText(":",right2+marginInternal/2, y0,paint);

        // The list is reused for the unit labels. Clearing it keeps the digits out of the size
        // fit.
        listString.clear();
        listString.add(TimeUtils.getDay(context,timeDay[0]));
        listString.add(context.getString(R.string.hours));
        listString.add(context.getString(R.string.minutes));
        ClockUtils.setFont(context,paint,itemWidget.getFont(1));
        paint.setColor(itemWidget.getColor(1));
        paint.setTextSize(ContactUtils.getMinTextString(0,0,width,height*16/240,paint,listString));
        // All labels share one baseline, 60/240 of the height above the bottom, centred under
        // their boxes.
        canvas.drawText(listString.get(0),rf1.left+rf1.width()/2,height-60f*height/240f,paint);
        canvas.drawText(listString.get(1),rf2.left+rf2.width()/2,height-60f*height/240f,paint);
        canvas.drawText(listString.get(2),rf3.left+rf3.width()/2,height-60f*height/240f,paint);

        //绘制边
        PhotoUtils.drawBorder(context,width,height,canvas,itemWidget);
        return b;
    }

    private static Bitmap makeStyle12(Context context, ItemRemiWidget widgetBean){
        int width=Math.max(1000, OtherUtils.getWidthScreen(context)*7/10);
        // This style is square.
        int height=width;

        Bitmap b= Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(b);
        ContactUtils.drawBg(context,width,height,canvas,widgetBean);

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context,paint,widgetBean.getFont(0));

        float round=11f*width/240f;//矩形圆角
        float shadowRadius=7f*width/240f;
        float marginText=10f*width/240f;

        int[] timeDay=getTimeDay(widgetBean.getTime());
        String day=OtherUtils.setNum(timeDay[0]);
        String hour=OtherUtils.setNum(timeDay[1]);

        // The scratch canvas is twice as wide as it is tall so both boxes and their labels fit
        // before trimming. At 1000 px it is 2000 by 1000.
        Bitmap b0= Bitmap.createBitmap(width*2,width, Bitmap.Config.ARGB_8888);
        Canvas canvas1=new Canvas(b0);

        float textHeight=width*36/240f;
        // The size is fitted to the sample "20" so both numbers use it, whatever their digits.
        paint.setTextSize(ContactUtils.getTextSize(width,textHeight,paint,"20"));
        Rect bound=new Rect();
        paint.getTextBounds(day,0,day.length(),bound);
        Rect bound1=new Rect();
        paint.getTextBounds(hour,0,hour.length(),bound1);

        // The shadow applies only to the two box fills. It is cleared before any text is drawn.
        paint.setShadowLayer(shadowRadius,0,0, Color.parseColor("#42000000"));

        paint.setColor(Color.parseColor("#0835FF"));
        // The boxes are inset by shadowRadius so the shadow is not cut off at the edge.
        float left1=shadowRadius;
        float right1= shadowRadius+marginText*2+bound.width();
        float top1=shadowRadius;
        float bottom1=width*80/240f+shadowRadius;
        RectF rfLeft=new RectF(left1,top1,right1,bottom1);
        canvas1.drawRoundRect(rfLeft,round,round,paint);

        paint.setColor(Color.parseColor("#FF1ECA"));
        float left2=right1+width*28/240f;
        float right2=left2+marginText*2+bound1.width();
        RectF rfRight=new RectF(left2,left1,right2,bottom1);
        canvas1.drawRoundRect(rfRight,round,round,paint);

        paint.clearShadowLayer();//清除阴影
        paint.setColor(widgetBean.getColor(0));
        // The baseline is the box centre plus half the target text height, which roughly centres
        // the digits.
        canvas1.drawText(day,rfLeft.left+rfLeft.width()/2,rfLeft.top+rfLeft.height()/2+textHeight/2,paint);
        canvas1.drawText(hour,rfRight.left+rfRight.width()/2,rfRight.top+rfRight.height()/2+textHeight/2,paint);

        paint.setColor(widgetBean.getColor(1));
        String stringDay=TimeUtils.getDay(context,timeDay[0]);
        ClockUtils.setFont(context,paint,widgetBean.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(width,width*13/240f,paint,stringDay));
        canvas1.drawText(stringDay,rfLeft.left+rfLeft.width()/2,rfLeft.top+rfLeft.height()+width*22/240f,paint);
        canvas1.drawText(context.getString(R.string.hours),rfRight.left+rfRight.width()/2,rfRight.top+rfRight.height()+width*22/240f,paint);

        paint.setStyle(Paint.Style.STROKE);//空心
        paint.setStrokeWidth(width/240f);
        // Two hollow circles, 9/240 above and below the box centre, form a colon between the
        // boxes.
        canvas1.drawCircle((rfLeft.left+rfLeft.width())+width*14/240f,rfLeft.top+rfLeft.height()/2-width*9/240f,width*5/240f,paint);
        canvas1.drawCircle((rfLeft.left+rfLeft.width())+width*14/240f,rfLeft.top+rfLeft.height()/2+width*9/240f,width*5/240f,paint);
        paint.setStyle(Paint.Style.FILL);//恢复实心

        // Trimming drops the unused transparent area so the group can be centred by its drawn
        // extent.
        Bitmap b2=BitmapUtils.trim(b0);
        paint.setFlags(0|Paint.FILTER_BITMAP_FLAG);//可以加强抗锯齿
        float mWidth=width*190/240f;
        // The height follows the trimmed aspect ratio, so the group scales to 190/240 of the width
        // without distortion.
        float mHeight=mWidth*b2.getHeight()/b2.getWidth();
        RectF rf=new RectF(width/2f-mWidth/2,width/2f-mHeight/2,width/2f+mWidth/2,width/2f+mHeight/2);
        canvas.drawBitmap(b2,null,rf,paint);
        // Both scratch bitmaps are recycled here and must not be used afterwards.
        b0.recycle();b2.recycle();//立即释放内存

        PhotoUtils.drawBorder(context,width,height,canvas,widgetBean);
        return b;
    }

    private static Bitmap makeStyle13(Context context, ItemRemiWidget widgetBean){
        int width=Math.max(1000, OtherUtils.getWidthScreen(context)*7/10);
        // Same layout as style 12, but every measure is scaled from the height instead of the
        // width.
        int height=getHeightWidget(width,widgetBean.getStyle());

        Bitmap b= Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(b);
        ContactUtils.drawBg(context,width,height,canvas,widgetBean);

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context,paint,widgetBean.getFont(0));

        float round=11f*height/240f;//矩形圆角
        float shadowRadius=7f*height/240f;
        float marginText=13f*height/240f;

        int[] timeDay=getTimeDay(widgetBean.getTime());
        String day=OtherUtils.setNum(timeDay[0]);
        String hour=OtherUtils.setNum(timeDay[1]);

        // The scratch canvas is twice the height wide and one height tall.
        Bitmap b0= Bitmap.createBitmap(height*2,height, Bitmap.Config.ARGB_8888);
        Canvas canvas1=new Canvas(b0);

        float textHeight=height*36/240f;
        paint.setTextSize(ContactUtils.getTextSize(width,textHeight,paint,"20"));
        Rect bound=new Rect();
        paint.getTextBounds(day,0,day.length(),bound);
        Rect bound1=new Rect();
        paint.getTextBounds(hour,0,hour.length(),bound1);

        paint.setShadowLayer(shadowRadius,0,0, Color.parseColor("#42000000"));

        paint.setColor(Color.parseColor("#0835FF"));
        float left1=shadowRadius;
        float right1= shadowRadius+marginText*2+bound.width();
        float top1=shadowRadius;
        float bottom1=height*80/240f+shadowRadius;
        RectF rfLeft=new RectF(left1,top1,right1,bottom1);
        canvas1.drawRoundRect(rfLeft,round,round,paint);

        paint.setColor(Color.parseColor("#FF1ECA"));
        float gap=height*28/240f;
        float left2=right1+gap;
        float right2=left2+marginText*2+bound1.width();
        RectF rfRight=new RectF(left2,left1,right2,bottom1);
        canvas1.drawRoundRect(rfRight,round,round,paint);

        paint.clearShadowLayer();//清除阴影
        paint.setColor(widgetBean.getColor(0));
        canvas1.drawText(day,rfLeft.left+rfLeft.width()/2,rfLeft.top+rfLeft.height()/2+textHeight/2,paint);
        canvas1.drawText(hour,rfRight.left+rfRight.width()/2,rfRight.top+rfRight.height()/2+textHeight/2,paint);

        paint.setColor(widgetBean.getColor(1));
        String stringDay=TimeUtils.getDay(context,timeDay[0]);
        ClockUtils.setFont(context,paint,widgetBean.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(width,height*15/240f,paint,stringDay));
        canvas1.drawText(stringDay,rfLeft.left+rfLeft.width()/2,rfLeft.top+rfLeft.height()+gap,paint);
        canvas1.drawText(context.getString(R.string.hours),rfRight.left+rfRight.width()/2,rfRight.top+rfRight.height()+gap,paint);

        paint.setStyle(Paint.Style.STROKE);//空心
        paint.setStrokeWidth(height/240f);
        canvas1.drawCircle((rfLeft.left+rfLeft.width())+height*14/240f,rfLeft.top+rfLeft.height()/2-height*9/240f,height*5/240f,paint);
        canvas1.drawCircle((rfLeft.left+rfLeft.width())+height*14/240f,rfLeft.top+rfLeft.height()/2+height*9/240f,height*5/240f,paint);
        paint.setStyle(Paint.Style.FILL);//恢复实心

        Bitmap b2=BitmapUtils.trim(b0);
        paint.setFlags(0|Paint.FILTER_BITMAP_FLAG);//可以加强抗锯齿
        // Drawn at its natural size and centred, unlike style 12, which scales the group to fit.
        canvas.drawBitmap(b2,(width - b2.getWidth()) / 2f,(height-b2.getHeight()) / 2f,paint);
        b0.recycle();b2.recycle();//立即释放内存

        PhotoUtils.drawBorder(context,width,height,canvas,widgetBean);
        return b;
    }
}
