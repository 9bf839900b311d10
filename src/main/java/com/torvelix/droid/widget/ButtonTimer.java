/*
 * A button that counts down once per second by posting itself to its own message queue. start()
 * sets running and calls run(). Each run ticks the count, shows "重新获取(n)" in grey and reposts
 * after 1000 ms. At zero it puts back beforeText and the focus style and clears running, so the
 * next posted run takes the else branch and removes the callbacks. The count and a stop flag are
 * copied into static FileUtils fields.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.lx.box.R;
import com.torvelix.droid.util.FileUtils;

public class ButtonTimer extends Button implements Runnable {
  private boolean running = false;

  private long remainingSeconds;

  private String beforeText = "获取验证码";
  private String afterText = "s后重新发送";

  public ButtonTimer(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * Call this before start(). tick runs before the first display, so 60 shows 59 first, counts
   * down to 1, and then resets the button.
   */
  public void setTimes(long seconds) {
    this.remainingSeconds = seconds;
  }

  public void setBeforeText(String before) {
    this.beforeText = before;
  }

  public void setAfterText(String after) {
    this.afterText = after;
  }

  /**
   * Clamped at 0, so run() never shows a negative count. The value is mirrored into
   * FileUtils.countdownSecondsLeft.
   */
  private void tick() {
    this.remainingSeconds--;
    if (remainingSeconds < 0) {
      remainingSeconds = 0;
    }
    FileUtils.countdownSecondsLeft = remainingSeconds;
  }

  public boolean isRunning() {
    return this.running;
  }

  public void start() {
    this.running = true;
    run();
  }

  /**
   * A callback that is still pending then runs the else branch, which removes it and ends the
   * loop.
   */
  public void stop() {
    FileUtils.countdownStopped = 1;
    this.running = false;
  }

  @Override
  public void run() {
    if (this.running) {
      tick();
      if (remainingSeconds != 0) {
        String countdownText = "重新获取("
                + remainingSeconds
                + ")";
        this.setBackground(getResources().getDrawable(R.drawable.account_bt_kuang_bg));
        this.setText(countdownText);
        this.setTextColor(getResources().getColor(R.color.colorl_a8a8a8));
      } else {
        FileUtils.countdownStopped = 0;
        this.setText(beforeText);
        this.setTextColor(getResources().getColor(R.color.white));
        this.setBackground(getResources().getDrawable(R.drawable.account_login_focus));
        this.setEnabled(true);
        this.running = false;
      }
      // This repost also happens on the pass that reaches zero. That final run finds running false
      // and clears the queue.
      postDelayed(this, 1000);
    } else {
      removeCallbacks(this);
    }
  }
}
