/*
 * Full-screen PIN entry screen started by PinPadManager's input methods. onCreate takes the
 * session settings from the static PinPadManager.instance and builds a RelativeLayout that stacks
 * a header and the keypad, ordered by the manager's randomNumbers. Unless the keyboard mode is
 * NO_INPUTVIEW, it also adds a dot field and a title. It then arms a timeout timer and attaches
 * the key listener. The pin-pad mode broadcast goes out on creation with the caller's hideHomeKey
 * value and again with false on destruction.
 */
package com.fentavel.sdk.pin.pinpad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

public class PinPadPasswordActivity extends Activity {
    private PinPadKeyBoard keyBoard;
    StringBuffer inputBuffer = new StringBuffer();
    PinDotsView passwordView;
    TextView hintView;
    /**
     * Fires PinTimeoutTask once after the manager's timeoutSeconds.
     */
    Timer timeoutTimer;
    PinPadManager manager;

    /**
     * Extra key PinPadManager uses to pass hideHomeKey.
     */
    static final String disableSystemBarsKey = "DISABLE_SYSTEM_BARS";

    private void sendPinPadMode(boolean isPinPadEnable){
        Intent intent = new Intent("zcs.action.PINPAD_MODE");
        intent.putExtra("pinpad_enable",isPinPadEnable);
        sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra counts as false.
        sendPinPadMode(intent.getBooleanExtra(disableSystemBarsKey,false));

        // Needs a manager instance from getInstance; the keypad receives the manager's own
        // randomNumbers array reference.
        this.manager = PinPadManager.instance;
        this.randomNumbers = this.manager.randomNumbers;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Display display = getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.format = PixelFormat.TRANSLUCENT;
        // Assigning flags replaces all window flags; the setFlags call below, with value 0 and
        // mask FLAG_DIM_BEHIND, clears that bit again.
        wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
        wmlp.x = 0;
        wmlp.y = 0;
        wmlp.alpha = 1.0f;
        wmlp.width = display.getWidth();
        wmlp.height =  display.getHeight();
        wmlp.dimAmount = 1.0f;
        getWindow().setAttributes(wmlp);
        getWindow().setFlags(
                0,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                wmlp.width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        final PinPadLayoutView pinPadLayoutView = new PinPadLayoutView(this);
        // Ids let the RelativeLayout ABOVE rules refer to these views.
        pinPadLayoutView.setId(1);
        RelativeLayout.LayoutParams headerViewParams;
        // The header takes 55% of the window height when the input view is shown, else 40%; at
        // 1280 px that is 704 or 512.
        if (PinPadManager.keyBoardViewMode != PinKeyboardViewModeEnum.NO_INPUTVIEW) {
            headerViewParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (wmlp.height * 0.55
                    ));
        } else {
            headerViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (wmlp.height * 0.4));
        }
        headerViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(pinPadLayoutView, headerViewParams);
        this.keyBoard = new PinPadKeyBoard(this, this.randomNumbers);
        keyBoard.setId(2);
        // The keypad is 36% of the height, bottom-aligned with a 20 dp margin; the dots and title
        // stack above it by id.
        RelativeLayout.LayoutParams numViewsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (wmlp.height * 0.36
        ));
        numViewsParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        numViewsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(keyBoard, numViewsParams);
        if (PinPadManager.keyBoardViewMode != PinKeyboardViewModeEnum.NO_INPUTVIEW) {
            int passwordWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
            // Dots are laid out in maxLength cells, one per digit.
            passwordView = new PinDotsView(this, (byte) manager.maxLength);
            passwordView.setId(3);
            passwordView.setWidth(passwordWidth);
            RelativeLayout.LayoutParams fieldBoxParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (wmlp.height * 0.085));
            fieldBoxParams.addRule(RelativeLayout.ABOVE, keyBoard.getId());
            fieldBoxParams.setMargins(10, 0, 10, (int) (wmlp.height * 0.01));
            layout.addView(passwordView, fieldBoxParams);
            hintView = new TextView(this);
            hintView.setId(4);
            // Offline sessions show offlinePinTitle, all others inputPinTitle.
            hintView.setText(this.manager.offlineMode ? PinPadManager.offlinePinTitle : PinPadManager.inputPinTitle);
            hintView.setGravity(Gravity.CENTER_VERTICAL);
            hintView.setWidth(passwordWidth);
            hintView.setTextSize(18);
            hintView.setTextColor(0xBB3399FF);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (wmlp.height * 0.065));
            titleParams.addRule(RelativeLayout.ABOVE, passwordView.getId());
            titleParams.setMargins(10, 0, 10, 0);
            layout.addView(hintView, titleParams);
        }
        setContentView(layout);

        // The window size is applied again after the content is set.
        wmlp.width = display.getWidth();
        wmlp.height = display.getHeight();
        getWindow().setAttributes(wmlp);

        timeoutTimer = new Timer();
        // Seconds are converted to milliseconds; a value of 0 runs the task at once.
        timeoutTimer.schedule(new PinTimeoutTask(this), this.manager.timeoutSeconds * 1000);
        this.keyBoard.setListener(new PasswordKeyListener(this));

    }

    /**
     * Left empty so the back key cannot close the PIN screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Reports the pin-pad mode as disabled, whatever value was sent at creation.
        sendPinPadMode(false);
        super.onDestroy();

    }

    /**
     * The same array object as PinPadManager.randomNumbers.
     */
    byte[] randomNumbers;


}
