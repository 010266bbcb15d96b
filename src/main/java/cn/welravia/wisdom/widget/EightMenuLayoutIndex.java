/*
 * Builds a home-screen grid of icon and label cells inside the activity's menu_container, fills it
 * from a list of EightMenu entries, and reports taps through OnMenuItemClickListener. The
 * constructor inflates the grid and collects the icons from rows one and three and the labels from
 * rows two and four into two parallel lists, so icon i and label i share index i. refreshData
 * writes each entry into that shared slot. Touches animate the icon up on press and down on
 * release, and the network is checked and the listener given the icon's index only when the down
 * animation ends.
 */
package cn.welravia.wisdom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.MenuBitmapMgr;
import cn.welravia.wisdom.entity.EightMenu;

import java.util.ArrayList;
import java.util.List;

public class EightMenuLayoutIndex implements View.OnClickListener, View.OnTouchListener {

    private final LayoutInflater mInflater;
    private LinearLayout mEightMenuBasicLayout;// 放置八宫格的大布局容器
    private ViewGroup container;// 取得容器
    private ViewGroup.LayoutParams mLayoutParams;// 创建对象的排版参数
    private Activity mActivity;// 父类

    List<RelativeLayout> mMenuLayout = new ArrayList<RelativeLayout>();
    /**
     * Icons in slot order: all of the first icon row, then all of the third row. The index in this
     * list is the position passed to onItemClick.
     */
    List<View> mMenuImageView = new ArrayList<View>();
    /**
     * Labels in slot order, row two then row four, matched to mMenuImageView by index.
     */
    List<View> mMenuTextView = new ArrayList<View>();

    /**
     * Icon of the most recent touch event, read later by the down animation's end callback to find
     * which slot was tapped.
     */
    private View mImgView;

    public EightMenuLayoutIndex(Activity activity) {
        this.mActivity = activity;
        this.mLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The activity's content view must already be set, since menu_container is looked up here.
        // The grid is added to it only after initComponet has wired its children.
        this.container = (ViewGroup) activity.findViewById(R.id.menu_container);
        mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mEightMenuBasicLayout = (LinearLayout) mInflater.inflate(
                R.layout.act_home_eight_menu_center, null);
        initComponet();
        container.addView(mEightMenuBasicLayout, mLayoutParams);
    }

    /**
     * 初始化组件
     */
    private void initComponet() {
        // Assumes the inflated layout has four row children in this order: icon row, label row,
        // icon row, label row. A child of another type makes the casts below throw
        // ClassCastException.
        LinearLayout layoutLineOne = (LinearLayout) mEightMenuBasicLayout
                .getChildAt(0);
        LinearLayout layoutLineTwo = (LinearLayout) mEightMenuBasicLayout
                .getChildAt(1);
        LinearLayout layoutLineThree = (LinearLayout) mEightMenuBasicLayout
                .getChildAt(2);
        LinearLayout layoutLineFour = (LinearLayout) mEightMenuBasicLayout
                .getChildAt(3);
        int i = 0;

        int coutImgOne = layoutLineOne.getChildCount();
        for (i = 0; i < coutImgOne; i++) {
            ImageView layoutLineOneImg = (ImageView) layoutLineOne.getChildAt(i);
            // Both listeners are set. onTouch drives the animation and the slot callback, and it
            // returns false, so the touch is not consumed.
            layoutLineOneImg.setOnTouchListener(this);
            layoutLineOneImg.setOnClickListener(this);
            mMenuImageView.add(layoutLineOneImg);
        }

        int countTextTwo = layoutLineTwo.getChildCount();
        for (i = 0; i < countTextTwo; i++) {
            TextView layoutLineTextTwo = (TextView) layoutLineTwo.getChildAt(i);
            mMenuTextView.add(layoutLineTextTwo);
        }

        int countImgThree = layoutLineThree.getChildCount();
        for (i = 0; i < countImgThree; i++) {
            ImageView layoutImg = (ImageView) layoutLineThree.getChildAt(i);
            layoutImg.setOnTouchListener(this);
            layoutImg.setOnClickListener(this);
            mMenuImageView.add(layoutImg);
        }

        int countTextFour = layoutLineFour.getChildCount();
        for (i = 0; i < countTextFour; i++) {
            TextView layoutLineTextFour = (TextView) layoutLineFour.getChildAt(i);
            mMenuTextView.add(layoutLineTextFour);
        }
    }

    /**
     * Fills slot i with entry i and clears the slots beyond the data. For example, with 8 icons
     * and 5 entries, slots 0-4 get images and names, while slots 5-7 get a null drawable and empty
     * text. A null list is only logged, and an empty list leaves the grid unchanged.
     */
    public void refreshData(List<EightMenu> data) {
        if (data == null) {
            Log.e("EightMenu data is null...");
        } else {
            Log.d("EightMenu data size " + data.size());
            // 遍历推荐布局
            int menuImgLayoutSize = mMenuImageView.size();
            int dataSize = data.size();

            if (menuImgLayoutSize > 0 && data.size() > 0) {
                for (int i = 0; i < menuImgLayoutSize; i++) {
                    if (i < dataSize) {
                        fillData(mMenuImageView.get(i), data.get(i));
                        fillData(mMenuTextView.get(i), data.get(i));
                    } else {
                        fillData(mMenuImageView.get(i), null);
                        fillData(mMenuTextView.get(i), null);
                    }
                }
            }
        }
    }

    /**
     * A null menu yields a null drawable and an empty name, which blanks the view. The drawable
     * comes from MenuBitmapMgr under the entry's cache key, and the view's runtime type decides
     * whether the image or the text is set.
     */
    private void fillData(View view, EightMenu menu) {
        Drawable drawable = null;
        String name = "";
        if (menu != null) {
            drawable = MenuBitmapMgr.getInstance().getDrawable(
                    menu.getCacheKey());
            name = menu.getItemName();
        }

        if (view instanceof ImageView) {
            setViewImage((ImageView) view, drawable);
        } else if (view instanceof TextView) {
            setViewText((TextView) view, name);
        }
    }

    /**
     * Sets the drawable of an image view.
     */
    public void setViewImage(ImageView v, Drawable value) {
        v.setImageDrawable(value);
    }

    /**
     * Sets the text for a textview.
     */
    public void setViewText(TextView v, String text) {
        v.setText(text);
    }

    @Override
    public void onClick(View arg0) {

    }

    private OnMenuItemClickListener mListener;

    public void setOnMenuItemClickListener(OnMenuItemClickListener l) {
        mListener = l;
    }

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stored in a field so the anonymous listener below, which runs after the animation ends,
        // can compare icons by identity.
        mImgView = v;
        // Both animations are loaded anew on every touch event. fillAfter keeps the icon at the
        // end position of whichever animation played last.
        final Animation iconAnimationUp = AnimationUtils.loadAnimation(mActivity,
                R.anim.icon_up);
        iconAnimationUp.setFillAfter(true);
        final Animation iconAnimationDown = AnimationUtils.loadAnimation(mActivity,
                R.anim.icon_down);
        iconAnimationDown.setFillAfter(true);
        iconAnimationDown
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        boolean isNetConnectionAvailable = CommonUtils
                                .isNetConnectionAvailable(mActivity);// 网络状态是否连接

                        // Only when connected is the tapped icon looked up by identity in
                        // mMenuImageView and its index passed on, and nothing is reported if no
                        // listener is set. Offline, a long toast is shown instead and no index is
                        // reported.
                        if (isNetConnectionAvailable) {
                            for (int i = 0; i < mMenuImageView.size(); i++) {
                                ImageView layout = (ImageView) mMenuImageView.get(i);
                                if (layout == mImgView) {
                                    if (mListener != null) {
                                        mListener.onItemClick(mImgView, i);
                                    }
                                    break;
                                }
                            }
                        } else {
                            Toast.makeText(mActivity, R.string.network_error,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });

        // Press starts the up animation and release starts the down animation, whose end triggers
        // the slot callback. Move, outside and cancel do nothing, so a cancelled gesture reports
        // no tap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 图标向上移动
                v.startAnimation(iconAnimationUp);
                break;
            case MotionEvent.ACTION_UP:// 图标向下移动
                v.startAnimation(iconAnimationDown);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        // Returning false leaves the event to the view's own touch handling, so the view still
        // processes it after the animation starts.
        return false;
    }

}
