// Stand-in for libGDX's AndroidApplication (2011 API), an Activity: initializeForView gives the
// game's View, create() runs once the view has its size, and render() about every 16 ms through
// the main Handler while the activity is resumed; onPause, onResume and onDestroy reach pause(),
// resume() and dispose(). Touches come from the view, the accelerometer from SensorManager, and
// text input is an AlertDialog. While a screen catches the back key, the key stays with the game;
// else it goes to the system. It draws nothing: there is no GL here.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.TouchInput;
import com.badlogic.gdx.graphics.Java2DGL;

public class AndroidApplication extends Activity implements Application, Graphics {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final AndroidInput input = new AndroidInput();
	private ApplicationListener listener;
	private View view;
	private boolean created, resumed;
	private long lastFrame;
	private float deltaTime;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			deltaTime = (now - lastFrame) / 1000f;
			lastFrame = now;
			input.nextFrame();
			listener.render();
			// Frames run on the main thread through the Handler, where libGDX renders on the GL
			// thread; each one is posted 16 ms after the last render ends, so render time
			// lengthens the period.
			handler.postDelayed(this, 16);
		}
	};

	public View initializeForView(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = input;
		Gdx.files = new Files(Environment.getExternalStorageDirectory());
		Gdx.audio = new Audio();
		Gdx.gl = new Java2DGL(null, 0, 0);
		// A plain View stands in for the GLSurfaceView that libGDX returns here, and create()
		// waits until it has a non-zero size.
		view = new View(this) {
			@Override
			protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
				if (created || width == 0 || height == 0) return;
				created = true;
				AndroidApplication.this.listener.create();
				if (resumed) startFrames();
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) input.touch((int) event.getX(), (int) event.getY());
				return true;
			}
		};
		return view;
	}

	private void startFrames() {
		lastFrame = SystemClock.uptimeMillis();
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) sensors.registerListener(input, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		if (created) {
			listener.resume();
			startFrames();
		}
	}

	@Override
	protected void onPause() {
		resumed = false;
		handler.removeCallbacks(frame);
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(input);
		if (created) listener.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (created) listener.dispose();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && input.catchBack || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && input.catchBack || super.onKeyUp(keyCode, event);
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}

	@Override
	public int getWidth() {
		return view.getWidth();
	}

	@Override
	public int getHeight() {
		return view.getHeight();
	}

	private class AndroidInput extends TouchInput implements SensorEventListener {
		private float accelerometerX, accelerometerY;
		private boolean catchBack;

		@Override
		public void setCatchBackKey(boolean catchBack) {
			this.catchBack = catchBack;
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			accelerometerX = event.values[0];
			accelerometerY = event.values[1];
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public boolean isKeyPressed(int key) {
			// Always false in this stub, so no key ever reads as held on Android; libGDX's Android
			// input reports the keys that are down.
			return false;
		}

		@Override
		public float getAccelerometerX() {
			return accelerometerX;
		}

		@Override
		public float getAccelerometerY() {
			return accelerometerY;
		}

		@Override
		public void getTextInput(final TextInputListener listener, final String title, final String text) {
			handler.post(() -> {
				final EditText field = new EditText(AndroidApplication.this);
				field.setText(text);
				new AlertDialog.Builder(AndroidApplication.this).setTitle(title).setView(field)
						.setPositiveButton(android.R.string.ok, (dialog, which) -> post(() -> listener.input(field.getText().toString())))
						.setNegativeButton(android.R.string.cancel, (dialog, which) -> post(listener::canceled))
						.setOnCancelListener(dialog -> post(listener::canceled)).show();
			});
		}
	}
}
