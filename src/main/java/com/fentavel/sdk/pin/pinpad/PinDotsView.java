/*
 * Shows PIN entry progress as filled dots inside a bordered box. addDigit edits an internal digit
 * buffer capped at pinLength and asks for a redraw, onMeasure caches the view size, and onDraw
 * paints the border, cell dividers and one dot per collected digit on top of the EditText's own
 * drawing. getPin returns the collected digits as text.
 */
package com.fentavel.sdk.pin.pinpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 基础 PIN 输入点圆点显示对象
 */
class PinDotsView extends EditText {
	private byte pinLength;// 密码初始长度
	private Paint linePaint = new Paint();// 边框画笔
	private Paint dotPaint = new Paint();// 放置圆点画笔
	private StringBuffer pinBuffer = new StringBuffer();// 采集密码
	private int viewWidth = 0;
	private int viewHeight = 0;
	private int padding = 0;
	private int strokeWidth = 1;

	/**
	 * pinLength is set only after the chained constructors return, so the paints are already
	 * initialised but the length is valid only from here on.
	 */
	protected PinDotsView(Context context, byte pwdLength) {
		this(context, null);
		this.pinLength = pwdLength;
	}

	protected PinDotsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected PinDotsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	/**
	 * 画边框
	 * 
	 * @param canvas
	 */
	private void drawBorder(Canvas canvas) {
		// linePaint is shared with drawDividers, so its colour and width are reset on every frame.
		linePaint.setColor(Color.parseColor("#acacac"));
		linePaint.setStrokeWidth(strokeWidth);
		linePaint.setAntiAlias(true);
		this.linePaint.setStyle(Paint.Style.STROKE);
		// 上线
		canvas.drawLine(padding, 0, viewWidth - padding - strokeWidth, 0, linePaint);
		// 左线
		canvas.drawLine(0, padding, 0, viewHeight - padding, linePaint);
		// 右线
		canvas.drawLine(viewWidth - strokeWidth, padding, viewWidth - strokeWidth, viewHeight - padding, linePaint);
		// 下线
		canvas.drawLine(padding, viewHeight - strokeWidth, viewWidth - padding, viewHeight - strokeWidth, linePaint);
	}

	/**
	 * 画圆点
	 * 
	 * @param sb
	 * @param canvas
	 */
	private void drawDots(StringBuffer sb, Canvas canvas) {
		for (int i = 0; i < sb.length(); ++i) {
			// Dot i is centred in cell i of pinLength equal cells using integer math: with width
			// 401, stroke 1 and pinLength 6, dot 0 sits at 400*1/12 = 33 and dot 1 at 400*3/12 =
			// 100, with radius one tenth of the height.
			canvas.drawCircle((viewWidth - strokeWidth) * (i * 2 + 1) / (pinLength * 2),
					(viewHeight - strokeWidth) / 2, viewHeight / 10, dotPaint);
		}
	}

	private void initPaints() {
		dotPaint.setColor(Color.parseColor("#3e3e3e"));
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);
	}

	private void drawDividers(Canvas canvas) {
		linePaint.setColor(Color.parseColor("#d9d9d9"));
		linePaint.setStrokeWidth(1);
		linePaint.setAntiAlias(true);
		// Dividers appear only for six cells or fewer; longer PINs show just the border.
		if (pinLength <= 6) {
			for (int i = 1; i < pinLength; ++i) {
				canvas.drawLine(viewWidth * i / pinLength, 0, viewWidth * i / pinLength, viewHeight - 2, linePaint);
			}
		}
	}

	protected String getPin() {
		return pinBuffer.toString();
	}

	protected void addDigit(int number) {
		// 如果是删除键，采线采集区没有数字，就不删，有数字就删最后1位
		if (number == -1) {// 无数字判断是否有密码字符
			if (pinBuffer.length() != 0) {
				pinBuffer.deleteCharAt(pinBuffer.length() - 1);
			}
		} else {// 如果输入数字，按规定长度采集
			// Digits beyond pinLength are dropped; the int is appended as decimal text, so a value
			// of 10 or more would add two characters.
			if (pinBuffer.length() < pinLength) {
				pinBuffer.append(number);
			}
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBorder(canvas);
		drawDividers(canvas);
		drawDots(pinBuffer, canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = this.getMeasuredWidth();
		viewHeight = this.getMeasuredHeight();
	}
}
