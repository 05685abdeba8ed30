/*
 * Builds one horizontal row of a contact picker: an avatar, a single-line name that ends in an
 * ellipsis, and a check icon. setContact shows the check only when the contact's id appears in the
 * list of chosen contacts.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.AvatarMessage;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

import java.util.ArrayList;

public class ViewItemLine extends LinearLayout {

    private final AvatarMessage av;
    private final ImageView imChoose;
    private final TextW tvName;

    public ViewItemLine(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int widthScreen=OtherUtils.getWidthScreen(context);
        // On a 1080 px screen x is 54 and y is 21; they set the avatar margins and the check
        // icon's size and side margins.
        int x=widthScreen/20;

        int w=widthScreen*17/100;
        av=new AvatarMessage(context);
        LayoutParams lp=new LayoutParams(w,w);
        int y=widthScreen/50;
        lp.setMargins(x,y,x,y);
        addView(av,lp);

        tvName=new TextW(context);
        tvName.setTextColor(Color.parseColor("#454545"));
        tvName.setupText(400,4,0);
        tvName.setSingleLine();
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives the name the space left over, so a long name is cut instead
        // of pushing the icon off the row.
        lp=new LayoutParams(0,LayoutParams.WRAP_CONTENT,1);
        addView(tvName,lp);

        imChoose=new ImageView(context);
        imChoose.setImageResource(R.drawable.ic_choose);
        lp = new LayoutParams(x,x);
        lp.setMargins(x,0,x,0);
        addView(imChoose,lp);
    }

    public void setContact(ItemContact contact, ArrayList<ItemContact> listChoose) {
        av.setImage(contact.photo,contact.name);
        tvName.setText(contact.name);
        // Contacts are matched by id, not by object identity, and listChoose must not be null.
        boolean isChoose=false;
        for(ItemContact itemContact:listChoose){
            if(itemContact.id.equals(contact.id)){
                isChoose=true;
                break;
            }
        }
        if(isChoose){
            imChoose.setVisibility(VISIBLE);
        }else{
            // INVISIBLE keeps the icon's space, so chosen and unchosen rows give the name the same
            // width.
            imChoose.setVisibility(INVISIBLE);
        }
    }

}
