/*
 * Builds one contact tile: a square avatar sized from the screen width, with a delete icon on its
 * top end corner and a mask preview on its top start corner. Clicks on the two icons go to the
 * registered OnItemContactResult. setContact fills the avatar and, by style number, hides the
 * preview or gives it a path list.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.AvatarMessage;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewMaskPreview;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

import java.util.ArrayList;

public class ViewItemContact extends RelativeLayout {

    private final AvatarMessage av;
    private final ViewMaskPreview imMask;

    public ViewItemContact(Context context) {
        super(context);
        // Every size is a fraction of the screen width in pixels: on a 1080 px screen the avatar
        // is 183 px square (integer division drops the .6), with a 54 px gap on its end side.
        int widthScreen=OtherUtils.getWidthScreen(context);
        int w=widthScreen*17/100;
        av=new AvatarMessage(context);
        // The layout rules for both icons refer to the avatar by this id, so it must be set before
        // those rules are built.
        av.setId(123);
        LayoutParams lp=new LayoutParams(w,w);
        lp.setMargins(0,0,widthScreen/20,0);
        addView(av,lp);

        // Both icons are 6% of the width (64 px on a 1080 px screen) and are drawn over the
        // avatar's corners because they are added after it.
        int ws=widthScreen*6/100;
        ImageView imDel=new ImageView(context);
        imDel.setImageResource(R.drawable.ic_del);
        lp=new LayoutParams(ws,ws);
        lp.addRule(RelativeLayout.ALIGN_END,av.getId());
        addView(imDel,lp);

        imMask=new ViewMaskPreview(context);
        lp=new LayoutParams(ws,ws);
        lp.addRule(RelativeLayout.ALIGN_START,av.getId());
        addView(imMask,lp);

        imDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before a listener is set are ignored.
                if(onItemContactResult!=null){
                    onItemContactResult.onDel();
                }
            }
        });

        imMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemContactResult!=null){
                    onItemContactResult.onMask();
                }
            }
        });

    }

    public void onTop(){
        // Gives the avatar the same gap on its start side as on its end side, 54 px each on a 1080
        // px screen; the icons move with it because they are aligned to its edges.
        int x=OtherUtils.getWidthScreen(getContext())/20;
        LayoutParams lp=(LayoutParams)av.getLayoutParams();
        lp.setMargins(x,0,x,0);
        av.setLayoutParams(lp);
    }

    private OnItemContactResult onItemContactResult;

    public interface OnItemContactResult{
        void onDel();
        void onMask();
    }

    public void setOnItemContactResult(OnItemContactResult onItemContactResult) {
        this.onItemContactResult = onItemContactResult;
    }

    public void setContact(ItemContact contact,int style) {
        av.setImage(contact.photo,contact.name);
        // For these styles the mask icon is hidden; every other style shows it.
        if(style==6||style==7||style==8||style==9||style==12||style==13){
            imMask.setVisibility(View.GONE);
        }else{
            imMask.setVisibility(View.VISIBLE);
            // A null or empty mask list uses the default path, so the preview never receives an
            // empty list.
            if(contact.mask!=null&&contact.mask.size()!=0){
                imMask.setData(contact.mask);
            }else{
                // default circular mask path
                ArrayList<String> list=new ArrayList<>();
                list.add("M30,30m-30,0a30,30 0,1 1,60 0a30,30 0,1 1,-60 0");
                imMask.setData(list);
            }
        }
    }
}
