package com.solnerio.sdk.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.solnerio.sdk.R;

import java.io.File;

public class FrescoManager {
	private static final String IMAGE_PIPELINE_CACHE_DIR = "mll/image/cache";

	/**
	 * The heap limit is cast to int, and the memory cache gets a quarter of it, e.g. a 256 MB heap
	 * gives 64 MB.
	 */
	private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime()
			.maxMemory();
	// 最大的内存缓存大小
	public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
	// 最大的硬盘缓存大小
	public static final int MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024;
	// 磁盘空间不足时的硬盘缓存大小
	public static final int MAX_DISK_CACHE_LOW_SIZE = 30 * 1024 * 1024;
	// 磁盘空间极低时的硬盘缓存大小
	public static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * 1024 * 1024;

	/**
	 * Built on the first call and then reused; the Context passed on later calls is ignored.
	 */
	private static ImagePipelineConfig sImagePipelineConfig;

	private FrescoManager() {
	}

	public static ImagePipelineConfig getImagePipelineConfig(Context context) {
		if (sImagePipelineConfig == null) {
			// 设置硬盘的缓存配置
			sImagePipelineConfig = configureCaches(context);
		}
		return sImagePipelineConfig;
	}

	private static ImagePipelineConfig configureCaches(Context context) {
		// 设置硬盘目录
		File cacheDir = null;
		// External storage is tried only when it is mounted. If it is unmounted, or the directory
		// is missing and cannot be created, the same folder in the app's own cache dir is used
		// instead (a folder of its own: the disk cache empties its folder when it starts anew).
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) {
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					IMAGE_PIPELINE_CACHE_DIR);
		}

		if (cacheDir == null || (!cacheDir.exists() && !cacheDir.mkdirs())) {
			cacheDir = new File(context.getCacheDir(), IMAGE_PIPELINE_CACHE_DIR);
		}

		// The disk cache lives in cacheDir, given as its parent folder and its name.
		// Disk limits step down from 100 MB to 30 MB to 10 MB; each fits in an int and is widened
		// to long for the builder.
		DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(cacheDir.getParentFile())
				.setBaseDirectoryName(cacheDir.getName()).setMaxCacheSize(MAX_DISK_CACHE_SIZE)
				.setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE).setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
				.build();

		// 构建图片管道配置
		ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
				.setMainDiskCacheConfig(diskCacheConfig).build();
		return config;
	}

	/**
	 * 设置方形图像加载现象
	 * 
	 * @param errorResourceId
	 *            加载失败后显示图片
	 */
	public static GenericDraweeHierarchy getGenericDraweeHierarchy(
			Context context, int errorResourceId) {
		// The error image is fit-centered while the loading image is centered inside, whatever
		// size the view has.
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(
				context.getResources())
				.setFailureImage(context.getResources().getDrawable(errorResourceId),
						ScaleType.FIT_CENTER)
				.setPlaceholderImage(context.getResources().getDrawable(
						R.drawable.image_loading_drawable), ScaleType.CENTER_INSIDE)
				.build();
		return hierarchy;
	}
	/**
	 * 设置方形图像加载现象
	 * 
	 * @param errorResourceId
	 *            加载失败后显示图片
	 * @param scaleType
	 *            图像的拉伸方式{@link ScaleType}
	 */
	public static GenericDraweeHierarchy getGenericDraweeHierarchy(
			Context context, int errorResourceId, ScaleType scaleType) {
		// Same as the two-argument version, except that the given scaleType applies to both the
		// error image and the final image.
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(
				context.getResources())
				.setFailureImage(context.getResources().getDrawable(errorResourceId),
						scaleType)
				.setPlaceholderImage(context.getResources().getDrawable(
						R.drawable.image_loading_drawable), ScaleType.CENTER_INSIDE)
				.setActualImageScaleType(scaleType).build();
		return hierarchy;
	}

	public static GenericDraweeHierarchy getRoundGenericDraweeHierarchy(
			Context context, Bitmap bm) {
		// Same as the resource version below, but the supplied bitmap is shown instead of a
		// drawable resource.
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(
				context.getResources())
				.setFailureImage(new BitmapDrawable(bm), ScaleType.FIT_CENTER)
				.setPlaceholderImage(context.getResources().getDrawable(
						R.drawable.image_loading_drawable), ScaleType.CENTER_INSIDE)
				.setRoundingParams(RoundingParams.asCircle()).build();
		return hierarchy;
	}

	/**
	 * 设置圆形图像加载现象
	 * 
	 * @param errorResourceId
	 *            加载失败后显示图片
	 */
	public static GenericDraweeHierarchy getRoundGenericDraweeHierarchy(
			Context context, int errorResourceId) {
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(
				context.getResources())
				.setFailureImage(context.getResources().getDrawable(errorResourceId),
						ScaleType.FIT_CENTER)
				.setPlaceholderImage(context.getResources().getDrawable(
						R.drawable.image_loading_drawable), ScaleType.CENTER_INSIDE)
				.setRoundingParams(RoundingParams.asCircle()).build();
		return hierarchy;
	}

	/**
	 * 设置圆角图像加载现象
	 * 
	 * @param errorResourceId
	 *            加载失败后显示图片
	 * @param radius
	 *            圆角的弧度
	 */
	public static GenericDraweeHierarchy getRoundCornerGenericDraweeHierarchy(
			Context context, int errorResourceId, float radius) {
		// The radius is passed through as given, with no range check.
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(
				context.getResources())
				.setFailureImage(context.getResources().getDrawable(errorResourceId),
						ScaleType.FIT_CENTER)
				.setPlaceholderImage(context.getResources().getDrawable(R.drawable.image_loading_drawable), ScaleType.CENTER_INSIDE)
				.setRoundingParams(RoundingParams.fromCornersRadius(radius)).build();
		return hierarchy;
	}

	/**
	 * 设置图像URI
	 * 
	 * @param img
	 *            {@link SimpleDraweeView}
	 * @param url
	 *            地址
	 */
	public static void setImageUri(@NonNull SimpleDraweeView img,
			@NonNull String url) {
		// A null or empty url does nothing, so the view keeps whatever image it already shows.
		if (img != null && url != null && !"".equals(url)) {
			img.setImageURI(Uri.parse(url));
		}
	}

	/**
	 * 设置图像URI
	 * 
	 * @param img
	 *            {@link SimpleDraweeView}
	 * @param defaultUrl
	 *            默认的地址
	 * @param url
	 *            地址
	 */
	public static void setImageUri(@NonNull SimpleDraweeView img,
			@NonNull String defaultUrl, @Nullable String url) {
		// url wins whenever it is non-empty. defaultUrl is used only otherwise, and if both are
		// null or empty the view is left unchanged.
		if (img != null && url != null && !"".equals(url)) {
			img.setImageURI(Uri.parse(url));
		} else if (img != null && defaultUrl != null && !"".equals(defaultUrl)) {
			img.setImageURI(Uri.parse(defaultUrl));
		}
	}

	/**
	 * 设置图像URI
	 * 
	 * @param img
	 *            {@link SimpleDraweeView}
	 * @param uri
	 *            {@link Uri}
	 */
	public static void setImageUri(SimpleDraweeView img, Uri uri) {
		// A Uri never equals the string "", so only the null checks decide here.
		if (img != null && uri != null && !"".equals(uri)) {
			img.setImageURI(uri);
		}
	}
}
