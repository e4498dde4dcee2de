/*
 * Builds a PopupWindow from Builder settings and dims the owning activity's window while the popup
 * shows as a drop-down. Dismissing the popup restores full brightness. The Builder collects the
 * view, size, dim level, animation and outside-touch flag. create hands all of them to the private
 * constructor, and the dim level is then fixed for the life of the popup.
 */
package com.dorvefen.examination.widget.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built with a Builder; while it shows, the activity's window behind it is dimmed
 * to the level given to the Builder.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;
    private final float backGroundLevel;

    private CommonPopupWindow(Builder builder) {
        super(builder.view, builder.width, builder.height);
        context = builder.context;
        backGroundLevel = builder.backGroundLevel;
        setOutsideTouchable(builder.outsideTouchable);
        // Zero means no style was set, so the PopupWindow keeps its default animation.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The dim is applied after the popup is shown. With a level of 0.5, the activity window
        // behind it drops to half alpha.
        setWindowAlpha(backGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Alpha 1 undoes the dim when the popup closes.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // At the default level of 1 the window is never touched, so any context works. Below 1,
        // the context must be an Activity for this cast to succeed.
        if (backGroundLevel < 1f) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        /**
         * The default of 1 means no dimming, and setWindowAlpha then does nothing.
         */
        private float backGroundLevel = 1f;
        private int animationStyle;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The window alpha behind the popup while it shows, from 0 (dark) to 1 (not dimmed);
         * the context must then be an Activity.
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
