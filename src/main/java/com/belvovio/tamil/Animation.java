/*
 * Runs a looping slideshow of six drawables in an ImageSwitcher. curIndex is the shared position:
 * a tap on the image or the next button moves it forward, and the previous button moves it back.
 * Each step wraps around the ends before the matching drawable is shown. The activity is also the
 * switcher's view factory, supplying the image views it swaps between.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public class Animation extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {
	private ImageSwitcher mSwitcher;
	private ImageView next, prev;
	private Integer[] mImageIds = { R.drawable.ah0, R.drawable.ah1, R.drawable.ah2,
			R.drawable.ah3,R.drawable.ah4, R.drawable.ah5};

	int curIndex = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animation);
		
		curIndex = 0;
		mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);

		// To show the next image
		next = (ImageView) findViewById(R.id.ibForward);

		// To show the previous image
		prev = (ImageView) findViewById(R.id.ibBackward);

		// setFactory must come before the first setImageResource, because the switcher only has
		// child views to load an image into once the factory has built them.
		mSwitcher.setFactory(this);

		mSwitcher.setImageResource(mImageIds[curIndex]);

		// The touch and click listeners for Image
		mSwitcher.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Display display = getWindowManager().getDefaultDisplay();
				display.getWidth();
				if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
					downX = (int) event.getX();
					// Returning true consumes ACTION_DOWN, which keeps this view as the target for
					// the rest of the gesture, including the ACTION_UP that advances the slide.
					return (true);
				} else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
					upX = (int) event.getY();
					curIndex++;
					// Wrap forward: from index 5 the step makes 6, which is past the last index,
					// so it becomes 0.
					if (curIndex > mImageIds.length - 1)
						curIndex = 0;
					mSwitcher.setImageResource(mImageIds[curIndex]);
					return (true);
				}
				return (false);
			}
		});

		// next button
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				curIndex++;
				if (curIndex > mImageIds.length - 1)
					curIndex = 0;
				mSwitcher.setImageResource(mImageIds[curIndex]);
			}
		});
		// previous button
		prev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				curIndex--;
				// Wrap backward: from index 0 the step makes -1, so it jumps to the last index, 5.
				if (curIndex < 0)
					curIndex = mImageIds.length - 1;
				mSwitcher.setImageResource(mImageIds[curIndex]);
			}
		});

	}

	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		mSwitcher.setImageResource(mImageIds[position]);
	}

	public void onNothingSelected(AdapterView parent) {
	}

	/** Returns the ImageView */
	@SuppressWarnings("deprecation")
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return i;
	}
	
	int downX;
	int upX;
}
