/*
 * Tells a tap from a drag on the detail view and, on a tap, either opens the writing screen or
 * closes the editor. DOWN stores the press point in both the touchLast and touchStart fields, and
 * each MOVE overwrites only touchStart. UP compares the two points against the system touch slop.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import oms.mmc.lingji.plug.R;

/**
 * Detail:区分点击和拖拽<br>
 */
final class BagDetailTouchListener implements View.OnTouchListener {
    final BagDetailOfMeActivity activity;

    BagDetailTouchListener(BagDetailOfMeActivity bagdetailofmeactivity) {
        super();
        activity = bagdetailofmeactivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.touchLastX = event.getRawX();
            activity.touchLastY = event.getRawY();
            activity.touchStartX = event.getRawX();
            activity.touchStartY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // touchStart ends up as the last MOVE point; with no MOVE it stays equal to the press
            // point and the gesture counts as a tap. Example: slop 24 px, press at (100, 200),
            // last move at (110, 215): offsets 10 and 15 are both within 24, so it is a tap.
            activity.touchStartX = event.getRawX();
            activity.touchStartY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //判断是拖拽还是点击
            if (Math.abs(activity.touchLastX - activity.touchStartX) <= ViewConfiguration.get(activity).getScaledTouchSlop()
                    && Math.abs(activity.touchLastY - activity.touchStartY) <= ViewConfiguration.get(activity).getScaledTouchSlop()) {
                //若为点击则判断是否需要切换到书写页
                if (activity.messageText.getText().toString().equals(activity.getString(R.string.FortuneBag_bag_write))) {
                    // Extras carry the bag id, the bag type, the bag itself and 1 under
                    // ext_data_4; request code 200 identifies this launch when the result comes
                    // back.
                    Intent writeIntent = new Intent(activity,
                            BagDealActivity.class);
                    writeIntent.putExtra("ext_data_1", activity.bag.bagID);
                    writeIntent.putExtra("ext_data_2", activity.bag.bagType);
                    writeIntent.putExtra("ext_data_3", activity.bag);
                    writeIntent.putExtra("ext_data_4", 1);
                    //启动书写页并等待回传结果
                    activity.startActivityForResult(writeIntent, 200);
                    return true;
                }
                //若不需切换到书写页，则隐藏显示中的编辑框
                if (activity.editScroll.getVisibility() == View.VISIBLE) {
                    activity.editScroll.setVisibility(View.GONE);
                    activity.editing = false;
                }
                return true;
            } else {
                // A drag returns false, so the UP is passed on to the view's own touch handling.
                return false;
            }
        }
        // DOWN and MOVE are not consumed here and go on to the view's own onTouchEvent.
        return false;
    }
}
