/*
 * Builds a title bar by inflating a fixed layout and configuring it from XML attributes: whether
 * the left and right buttons show, the left icon, and the title and right-hand texts with their
 * colours. After construction, only the left button, close button, title, left icon and root
 * layout can still be changed, through fields and setters. The right button, right text and icons
 * are set up once in the constructor and are not kept.
 */
package com.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.common.R;

public class CustomTitleBar extends RelativeLayout
{
    public final View mLeftBtn;
    public final View mCloseBtn;
    public final TextView mTvTitle;
    public final ImageView mLeftBtnImg;
    public final RelativeLayout rootLayout;

    public CustomTitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's views as children of this bar, which
        // is why the findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);

        mLeftBtn = findViewById(R.id.left_btn);
        mCloseBtn = findViewById(R.id.close_btn);

        mLeftBtnImg = (ImageView) findViewById(R.id.iv_left_icon);
        mTvTitle = (TextView) findViewById(R.id.tv_title_text);
        TextView mTvRightText = (TextView) findViewById(R.id.tv_right_text);
        View mRightBtn = findViewById(R.id.right_btn);
        ImageView mRightIcon = (ImageView) findViewById(R.id.iv_right_icon);
        ImageView mIvLeftExtra = (ImageView) findViewById(R.id.iv_left_extra);
        rootLayout = ((RelativeLayout) findViewById(R.id.rlRoot));

        // Attributes absent from the XML fall back to the defaults read below. A bare tag
        // therefore shows both buttons, keeps the layout's own left icon and title, and changes no
        // colours.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        if (attributes != null) {
            boolean showLeft = attributes.getBoolean(R.styleable.CustomTitleBar_left_title_icon_visible, true);
            if (showLeft) {
                mLeftBtn.setVisibility(View.VISIBLE);
            } else {
                mLeftBtn.setVisibility(View.GONE);
            }
            boolean showRight = attributes.getBoolean(R.styleable.CustomTitleBar_right_title_icon_visible, true);
            if (showRight) {
                mRightBtn.setVisibility(View.VISIBLE);
            } else {
                mRightBtn.setVisibility(View.GONE);
            }

            // -1 marks that no drawable was given, and then the layout's own image is left in
            // place.
            int drawableId = attributes.getResourceId(R.styleable.CustomTitleBar_left_title_icon_drawable, -1);
            if (drawableId != -1) {
                mLeftBtnImg.setImageResource(drawableId);
            }

            String text = attributes.getString(R.styleable.CustomTitleBar_title_text);
            if (!TextUtils.isEmpty(text)) {
                mTvTitle.setText(text);
                // The colour is applied only together with non-empty text and defaults to white,
                // so a colour attribute given without text has no effect.
                mTvTitle.setTextColor(attributes.getColor(R.styleable.CustomTitleBar_title_text_color, Color.WHITE));
            }
            text = attributes.getString(R.styleable.CustomTitleBar_right_title_text);
            if (!TextUtils.isEmpty(text)) {
                mTvRightText.setText(text);
                mTvRightText.setTextColor(attributes.getColor(R.styleable.CustomTitleBar_right_title_text_color, Color.WHITE));
            }
            attributes.recycle();
        }
    }


    public void setCloseListener(OnClickListener l)
    {
        // The close button is made visible whenever a listener is set, whatever visibility it had
        // before.
        mCloseBtn.setVisibility(View.VISIBLE);
        mCloseBtn.setOnClickListener(l);
    }

    public void setLeftClickListener(OnClickListener l)
    {
        mLeftBtn.setOnClickListener(l);
        // This also undoes left_title_icon_visible=false from the XML.
        mLeftBtn.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title)
    {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public TextView getTvTitle()
    {
        return mTvTitle;
    }

    public void setLeftBtnRes(int res)
    {
        mLeftBtnImg.setImageResource(res);
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param color 16进制字符串  #AD5A5A5A
     */
    public void setTitleBaBackgroundColor(String color)
    {
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on a
        // string it cannot parse, so bad input fails here rather than being ignored.
        this.rootLayout.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 设置标题颜色
     *
     * @param color 16进制字符串  #AD5A5A5A
     */
    public void setTitleColor(String color)
    {
        this.mTvTitle.setTextColor(Color.parseColor(color));
    }
}
