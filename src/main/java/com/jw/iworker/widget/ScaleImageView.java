/*
 * Lets the user pan and pinch-zoom an image by rewriting its image matrix on each touch event.
 * When a finger goes down, the current image matrix is copied into mCurrentStatesMatrix as a
 * snapshot. Each move builds a candidate matrix from that snapshot plus the total offset or scale
 * since the gesture began. Only candidates that pass canDrag or canScale are copied into
 * mActionMatrix, which is applied after every event. setImageBitmap calls center() to fit the
 * bitmap on screen, which also fixes the zoom pivot and the fitted scale that dragging must
 * exceed.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

import com.jw.iworker.module.base.BaseActivity;

public class ScaleImageView extends ImageView {


    private Matrix mActionMatrix = new Matrix();  // 需要对Bitmap做的动作
    private Matrix mCurrentStatesMatrix = new Matrix(); // 当前Matrix
    private ActionStates mCurrentActionStates = ActionStates.NONE; // 上次手势操作状态

    /**
     * Pivot for pinch zoom, set only by center() to the middle of the screen. It stays at (0,0)
     * until a bitmap is set, and zooming scales around this point rather than between the fingers.
     */
    private PointF mPositionPoint = new PointF();
    private float mMinScalePercent = 0.6f; // 最小缩放率
    private float mMaxScalePercent = 2.4f; // 最大缩放率
    /**
     * center() overwrites this with the fitted scale. Dragging is allowed only while the
     * candidate's scale is above it, so an image at or below its fitted size cannot be moved.
     */
    private float mDefaultScalePercent = 1f; // 默认缩放率
    private float mSingleTouchXPosition; // 用来存放起始点的 X 坐标。
    private float mSingleTouchYPosition; // 用来存放起始点的 Y 坐标。
    private float mDistanceBetwwenTowFingers; // 用来存放两指按下时的距离。


    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The state becomes NONE after a second finger lifts, so later moves change nothing until a
     * new ACTION_DOWN.
     */
    private enum ActionStates { SCALE, DRAG, NONE }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        center();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }


    /**
     * 处理拖动和缩放手势
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Passing false lets the parent keep intercepting, so a scrolling container can still
            // take the gesture away from the image.
            parent.requestDisallowInterceptTouchEvent(false);
        }

        // Masking strips the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // 第一个手指放到屏幕上，事件会比 ACTION_POINTER_DOWN 先触发
                mCurrentActionStates = ActionStates.DRAG; // 设置状态为"拖动"
                mCurrentStatesMatrix.set(getImageMatrix()); // 备份当前的 Matrix
                mActionMatrix.set(getImageMatrix()); // 备份要处理的 Matrix
                mSingleTouchXPosition = event.getX(); // 记录单指按下时的 X 位置
                mSingleTouchYPosition = event.getY(); // 记录单指按下时的 Y 位置
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 第二个手指放到屏幕上
                mActionMatrix.set(getImageMatrix()); // 记录当前 Matrix 信息
                mCurrentActionStates = ActionStates.SCALE; // 设置状态为缩放
                mCurrentStatesMatrix.set(getImageMatrix()); // 备份当前的 Matrix
                mDistanceBetwwenTowFingers = getDistanceBetweenTwoFingers(event); // 获得两点之间的距离
                getMiddlePositionBetweenTwoFingers(event); // 获得两点的中间点
                break;
            case MotionEvent.ACTION_MOVE:// 每根手指在屏幕上移动

                if (mCurrentActionStates == ActionStates.DRAG) { // 拖动
                    // 限制拖动条件
                    float currentXPosition = event.getX(); // 获得当前位置在 X 轴的值
                    float currentYPosition = event.getY(); // 获得当前位置在 Y 轴的值
                    // Offsets are measured from the first touch, not from the previous move, and
                    // are applied to the gesture-start snapshot. For example, a start at (100,
                    // 200) and a move to (130, 180) give a translate of (30, -20) from the
                    // original position, never accumulated per event.
                    float currentDrageDistanceXPostion = currentXPosition - mSingleTouchXPosition; // 获得当前位置和起始点的差距
                    float currentDrageDistanceYPostion = currentYPosition - mSingleTouchYPosition; // 获得当前位置和起始点的差距
                    boolean canMove = false;
                    Matrix canMoveMatrix = new Matrix();
                    canMoveMatrix.set(mCurrentStatesMatrix); // 备份当前的 Matrix
                    canMoveMatrix.postTranslate(currentDrageDistanceXPostion,currentDrageDistanceYPostion); // 基于当前位移  不改变mActionMatrix 的值
                    // Both checks look at the candidate matrix. A rejected move leaves
                    // mActionMatrix at its last accepted value, so the image stops at the limit
                    // instead of snapping back.
                    if (canDrag(canMoveMatrix) && mDefaultScalePercent < getScale(canMoveMatrix)) { // 检测是否越过边界
                        canMove = true;
                    }
                    if(canMove){
                        mActionMatrix.set(mCurrentStatesMatrix); // 备份当前的 Matrix
                        mActionMatrix.postTranslate(currentDrageDistanceXPostion,currentDrageDistanceYPostion); // 在当前的位置基础上移动
                    }

                } else if (mCurrentActionStates == ActionStates.SCALE) {  // 缩放
                    float currentDistance = getDistanceBetweenTwoFingers(event); // 获得手指之间的距离
                    // Moves where the fingers are 10 px apart or less are ignored.
                    if (currentDistance > 10) {
                        // Ratio against the distance when the second finger landed. For example,
                        // 200 px at the start and 300 px now gives 1.5, which is applied to the
                        // snapshot so repeated moves do not compound.
                        float scale = currentDistance / mDistanceBetwwenTowFingers; // 获得缩放的大小
                        Matrix canScaleMatrix = new Matrix();
                        canScaleMatrix.set(mCurrentStatesMatrix);
                        canScaleMatrix.postScale(scale, scale, mPositionPoint.x, mPositionPoint.y); // 以具体某点作为缩放的中心点
                        // canScale checks the absolute scale of the result, not this ratio, so the
                        // 0.6 to 2.4 limits are measured against the drawable's natural size.
                        if (canScale(canScaleMatrix)) { // 检测是否越过缩放的边界
                            mActionMatrix.set(mCurrentStatesMatrix);
                            mActionMatrix.postScale(scale, scale, mPositionPoint.x, mPositionPoint.y); // 以具体某点作为缩放的中心点
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                mCurrentActionStates = ActionStates.NONE; // 状态重置为"无动作"
                break;

            case MotionEvent.ACTION_CANCEL: // 取消操作
                mCurrentActionStates = ActionStates.NONE; // 状态重置为"无动作"
                break;

            default:
                break;

        }
        // Runs for every action, including ones that changed nothing. Returning true keeps this
        // view receiving the rest of the gesture.
        setImageMatrix(mActionMatrix); // 使用当前Matrix
        return true; // indicate event was handled
    }

    /**
     * 限制拖动边界 (各方向最多偏移半个屏幕)
     * @param moveMatrix
     * @return true : 在移动范围之内
     * false: 超出移动范围
     */
    private boolean canDrag(Matrix moveMatrix) {
        float transY = getTranslate(moveMatrix, Matrix.MTRANS_Y);
        float transX = getTranslate(moveMatrix, Matrix.MTRANS_X);

        // Half the screen size, taken from BaseActivity's static fields. For example, a 1080 px
        // wide screen allows an x translation strictly between -540 and 540. Only the matrix
        // translation is tested, not the edges of the scaled image.
        int xRang = BaseActivity.sScreenWidth / 2 ;
        int yRang = BaseActivity.sScreenHeight / 2 ;

        // 左边边界越界
        if (transX >= xRang) {
            return false;
        }
        // 右边边界越界
        if(transX <= -xRang){
            return false;
        }

        // 上边边界越界
        if(transY >= yRang){
            return false;
        }

        // 下边边界越界
        if(transY <= -yRang ){
            return false;
        }

        return true;
    }


    /**
     * 限制缩放范围（允许缩放到0.6倍大小 和 2.4倍大小）
     * @param scaleMatrix
     * @return
     */
    private boolean canScale(Matrix scaleMatrix) {
        // Both bounds are exclusive, so a scale of exactly 0.6 or 2.4 is rejected.
        float scale = getScale(scaleMatrix);
        // 超出允许的缩放范围
        return scale > mMinScalePercent && scale < mMaxScalePercent;
    }


    /**
     * 获得当前的缩放比例
     */
    public float getScale(Matrix matrix) {
        // Length of the matrix's first column, sqrt(MSCALE_X² + MSKEW_Y²). With no rotation or
        // skew this is just the x scale, e.g. 2 for a 2x zoom.
        return (float) Math.sqrt((float) Math.pow(getValue(matrix, Matrix.MSCALE_X), 2)
                + (float) Math.pow(getValue(matrix, Matrix.MSKEW_Y), 2));
    }


    /**
     * 获得当前偏移量
     */
    public float getTranslate(Matrix matrix, int axis) {
        return getValue(matrix, axis);
    }

    /**
     * 获得Matrix中的参数
     *
     * @param matrix
     * @param value
     * @return
     */
    private float getValue(Matrix matrix, int value) {
        // Matrix.getValues fills nine values in row-major order, and the Matrix.M* constants are
        // indexes into that array.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[value];
    }


    /**
     * 求两个手指之间的距离
     *
     * @param event
     * @return
     */
    private float getDistanceBetweenTwoFingers(MotionEvent event) {
        float disX = event.getX(1) - event.getX(0);
        float disY = event.getY(1) - event.getY(0);
        return (float)Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * 求两点的中间位置
     *
     * @param event
     */
    private void getMiddlePositionBetweenTwoFingers(MotionEvent event) {
        float disX = event.getX(1) + event.getX(0);
        float disY = event.getY(1) + event.getY(0);
    }


    /**
     * 获取图片的原始宽度
     */
    private int getScaleImageWidth() {
        Drawable d = this.getDrawable();
        if (d == null) {
            return 0;
        } else {
            return d.getIntrinsicWidth();
        }
    }


    /**
     * set imageView的缩放比例和偏移量,使图像显示在屏幕中间
     */
    protected void center() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        Matrix m = getImageMatrix();

        int dwidth = d.getIntrinsicWidth();
        int dheight = d.getIntrinsicHeight();

        // Fit-inside scale, the smaller of the two screen-to-drawable ratios. For example, a
        // 540x480 drawable on a 1080x1920 screen gives min(2, 4) = 2.
        float scale = Math.min((float) BaseActivity.sScreenWidth / (float) dwidth,
                (float) BaseActivity.sScreenHeight / (float) dheight);
        mPositionPoint.set(BaseActivity.sScreenWidth / 2.0f, BaseActivity.sScreenHeight / 2.0f);// 设置缩放的中心点
        // Captured before postScale, so mActionMatrix holds the matrix from before fitting until a
        // touch reloads it.
        mActionMatrix.set(m);
        m.postScale(scale, scale);

        // The fitted scale becomes the floor that the DRAG branch requires the image to exceed.
        mDefaultScalePercent = getScale(m);

        // Leftover space on each axis, halved below to center the image. In the example the scaled
        // image is 1080x960, so tx = 0 and ty = 960, giving a translate of (0, 480). Integer
        // division drops the odd pixel.
        int tx = BaseActivity.sScreenWidth - (int)(dwidth * scale);
        int ty = BaseActivity.sScreenHeight - (int)(dheight * scale);
        m.postTranslate(tx /2, ty /2);
        setImageMatrix(m);
    }

}
