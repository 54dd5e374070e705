/*
 * Counts down a call's remaining time, writing it as minutes and seconds into the given TextView
 * on each tick and posting a sticky EventBus event when time runs out. getFormatHMS also fires the
 * one-minute listener once per instance and sets the public isTimeOver flag near the end, so the
 * listener must be set before 60 seconds remain.
 */
package com.dradatro.tagou.agorapi;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dradatro.tagou.CallActivity;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 通话剩余时长倒计时
 */

public class FreeTimer extends CountDownTimer {

    private TextView mCallTime;
    private CallActivity context;
    private boolean isShow = false;
    public boolean isTimeOver=false;
    public OnOneMinuteLeftListener mOneMinuteLeftListener;


    public FreeTimer(long millisInFuture, long countDownInterval, CallActivity activity, TextView callTime) {
        super(millisInFuture, countDownInterval);
        this.context = activity;
        this.mCallTime = callTime;
    }

    /**
     * 定时完成后被调用
     */
    @Override
    public void onFinish() {
        // Sticky, so subscribers that register after the finish still receive it.
        EventBus.getDefault().postSticky(CallConstants.TIME_IS_OVER_SELF);
        Logger.w("FreeTimer on Finish!");
    }

    /**
     * 定时过程中被回调
     * 转为分秒
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mCallTime.setText("剩余通话时长： " + getFormatHMS(millisUntilFinished));
    }

    public String getFormatHMS(long time) {
        // Integer division truncates: 125000 ms gives 125 s, minute 2, second 5, shown as "02:05";
        // minutes are not wrapped into hours, so 3725 s shows "62:05".
        long totalSeconds = time / 1000;//秒
        // 剩余一分钟时只提醒一次，剩余两秒内标记为时间已到
        if (totalSeconds <= 60 && !isShow) {
            isTimeOver=false;
            isShow = true;
            if (null != mOneMinuteLeftListener) {
                mOneMinuteLeftListener.onOneMinuteLeft();
            }
        }else if(totalSeconds<=2){
            isTimeOver=true;
        }
        int second = (int) (totalSeconds % 60);         //   秒
        int minute = (int) (totalSeconds / 60);         //共计分
        return String.format("%02d:%02d", minute, second);
    }
    /**
     * 剩余一分钟时的回调接口
     */
    public interface OnOneMinuteLeftListener {
        void onOneMinuteLeft();
    }

    /**
     * 设置剩余一分钟时的回调
     *
     * @param oneMinuteLeftListener
     */
    public void setOneMinuteLeftListener(OnOneMinuteLeftListener oneMinuteLeftListener) {
        this.mOneMinuteLeftListener = oneMinuteLeftListener;
    }
}
