package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for afinal's FinalBitmap (the afinal library is on no registry this project reaches).
 * One shared instance: display() shows the loading image, loads the URL on a background thread
 * (memory cache, then the disk cache folder, then the network), scales it down to the configured
 * (or given) width/height and sets it on the view (ImageView: its image, other views: their
 * background), or the fail image when loading fails. A view reused for another URL meanwhile
 * keeps the newer one.
 */
public class FinalBitmap {
	private static FinalBitmap instance;
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Map<View, String> pending = new WeakHashMap<View, String>();
	private LruCache<String, Bitmap> memoryCache;
	private String diskCachePath;
	private int maxWidth, maxHeight;
	private Drawable loadingImage, loadfailImage;

	private FinalBitmap(Context context) {
		this.context = context;
		configMemoryCacheSize((int) (Runtime.getRuntime().maxMemory() / 8));
	}

	public static synchronized FinalBitmap create(Context context) {
		// one per application (a new one only when the application changed, as between tests)
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new FinalBitmap(context.getApplicationContext());
		}
		return instance;
	}

	public FinalBitmap configDiskCachePath(String path) {
		diskCachePath = path;
		return this;
	}

	/** size in bytes of the decoded bitmaps kept in memory */
	public FinalBitmap configMemoryCacheSize(int size) {
		if (memoryCache != null && memoryCache.maxSize() == Math.max(size, 1)) {
			return this;
		}
		memoryCache = new LruCache<String, Bitmap>(Math.max(size, 1)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
		return this;
	}

	public FinalBitmap configBitmapMaxWidth(int width) {
		maxWidth = width;
		return this;
	}

	public FinalBitmap configBitmapMaxHeight(int height) {
		maxHeight = height;
		return this;
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = context.getResources().getDrawable(resId);
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		loadfailImage = context.getResources().getDrawable(resId);
		return this;
	}

	public FinalBitmap configLoadfailImage(Bitmap bitmap) {
		loadfailImage = new BitmapDrawable(context.getResources(), bitmap);
		return this;
	}

	public void display(View view, String url) {
		load(view, url, maxWidth, maxHeight);
	}

	public void display(ImageView view, String url, int width, int height) {
		load(view, url, width, height);
	}

	private void load(final View view, final String url, final int width, final int height) {
		final String key = url + "#" + width + "x" + height;
		Bitmap cached = url == null ? null : memoryCache.get(key);
		synchronized (pending) {
			pending.put(view, key);
		}
		if (cached != null) {
			show(view, new BitmapDrawable(context.getResources(), cached));
			return;
		}
		show(view, loadingImage);
		final Drawable fail = loadfailImage;
		final LruCache<String, Bitmap> cache = memoryCache;
		executor.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = decode(fetch(url), width, height);
				} catch (Exception e) {
					// bitmap stays null: the fail image is shown
				}
				if (bitmap != null) {
					cache.put(key, bitmap);
				}
				final Drawable result = bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : fail;
				mainHandler.post(new Runnable() {
					public void run() {
						synchronized (pending) {
							if (!key.equals(pending.get(view))) {
								return;
							}
							pending.remove(view);
						}
						show(view, result);
					}
				});
			}
		});
	}

	@SuppressWarnings("deprecation")
	private static void show(View view, Drawable drawable) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	/** The image's bytes, from the disk cache or else from the network (then kept on disk) */
	private byte[] fetch(String url) throws Exception {
		File file = null;
		if (diskCachePath != null) {
			File dir = new File(diskCachePath);
			if (dir.isDirectory() || dir.mkdirs()) {
				file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
				if (file.isFile()) {
					return read(new FileInputStream(file));
				}
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		byte[] data;
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			data = read(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
		if (file != null) {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		}
		return data;
	}

	private static byte[] read(InputStream in) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** Decodes, halving the size while it exceeds width x height (0 = no limit); null if not an image */
	private static Bitmap decode(byte[] data, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (width > 0 && options.outWidth / sample > width || height > 0 && options.outHeight / sample > height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
