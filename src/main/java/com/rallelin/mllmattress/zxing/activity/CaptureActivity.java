package com.rallelin.mllmattress.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.ui.AuthorityActivity;
import com.rallelin.mllmattress.util.TitleBar;

/**
 * 扫一扫: shows the camera's preview and decodes its frames (QR and bar codes) until one holds a
 * code; then returns RESULT_OK with the code's text as extra "result".
 */
public class CaptureActivity extends AuthorityActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private SurfaceHolder surfaceHolder;
	private boolean hasSurface;
	private Camera camera;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		new TitleBar(this, findViewById(R.id.title_view)).setTitleText("扫一扫").setBackButton(null, null);
		surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
		surfaceHolder.addCallback(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The camera opens only when the surface exists and the screen is in the foreground.
		// onResume handles the surface arriving first and surfaceCreated the resume arriving
		// first, so whichever comes second opens it.
		if (hasSurface) {
			openCamera();
		}
	}

	@Override
	public void onPause() {
		// The camera is released on every pause. onResume opens it again if the surface still
		// exists.
		closeCamera();
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (isForeground()) {
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** Starts the back camera's preview on the surface; asks for the camera permission first. */
	private void openCamera() {
		// onResume, surfaceCreated and the permission result can all call this, so an open camera
		// is left as it is.
		if (camera != null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// Nothing opens yet. onRequestPermissionsResult either calls this again or finishes
			// the screen.
			requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
			return;
		}
		try {
			camera = Camera.open();
			// This rotates only the shown preview. The bytes passed to onPreviewFrame keep the
			// sensor's orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
			// One frame at a time: the next frame is asked for only after this one held no code,
			// so frames never pile up behind decoding.
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			closeCamera();
			Toast.makeText(mContext, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result, as when the request is interrupted, counts as denied.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		} else {
			finish();
		}
	}

	/** Decodes one preview frame (NV21: its first width x height bytes are the luminance). */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			String text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
			setResult(RESULT_OK, new Intent().putExtra("result", text));
			finish();
		} catch (NotFoundException e) {
			// no code in this frame: try the next one
			camera.setOneShotPreviewCallback(this);
		} finally {
			// The reader is reset after every frame, whether or not it held a code.
			reader.reset();
		}
	}
}
