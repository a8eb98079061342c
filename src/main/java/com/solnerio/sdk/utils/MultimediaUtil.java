/*
 * Records microphone audio to files under a folder on external storage, plays audio files back
 * while driving an optional AnimationDrawable, and builds timestamped picture file paths. The
 * constructor creates the media and image folders and stores their paths in the static MEDIAPATH
 * and PIC_PATH, which recordAudio, stopRecord and getOutputPictureFile read, so an instance must
 * be constructed before those paths are used. Recording must begin with recordAudio and end with
 * stopRecord, which share the mRecorder field. Playback reuses one MediaPlayer per instance, and
 * the isPlaying flag follows it through play, stop and the completion callback. getAmrDuration
 * estimates a file's duration by walking its frame headers.
 */
package com.solnerio.sdk.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.solnerio.sdk.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MultimediaUtil {

    //---录音---
    //存储手机的路径
    private static String ROOTPATH;
    /**
     * 音频存储路径
     */
    public static String MEDIAPATH = "";
    /**
     * 图片存储路径
     */
    public static String PIC_PATH = "";
    private String multimediaRoot = "mll/";
    private String multimediaPath = "multimedia/";

    MediaRecorder mRecorder;
    //--播放
    private boolean isPlaying = false;
    private MediaPlayer mediaPlayer;


    /**
     * Each construction rewrites the static paths, so every instance and every static reader sees
     * the folders set by the most recent construction.
     */
    public MultimediaUtil() {
        ROOTPATH = Environment.getExternalStorageDirectory()
                + "/" + multimediaRoot;
          MEDIAPATH = ROOTPATH;
        String mediaDirPath = ROOTPATH + multimediaPath;
        String picDirPath  = ROOTPATH + "image/";
        File mediaDir = new File(mediaDirPath);
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
        File picDir = new File(picDirPath);
        if (!picDir.exists()) {
            // A plain mkdir is enough here because the mkdirs call above has already created
            // ROOTPATH.
            picDir.mkdir();
        }
        // The paths end in a slash so that callers can append a bare file name, as recordAudio and
        // getOutputPictureFile do.
        PIC_PATH = picDir.getAbsolutePath() + "/";
        MEDIAPATH = mediaDir.getAbsolutePath() + "/";

        mediaPlayer = new MediaPlayer();
    }

    /**
     *
     * 播放语音
     *
     * @param name
     *            语音文件路径
     * @param context
     *            上下文
     * @param drawable
     *            播放动画
     */
    public void playAudio(String name, Context context, AnimationDrawable drawable) {
        File file = new File(name);
        LogUtil.i(context,this.getClass().getName(),"===>播放音频文件：path:" + file.getAbsolutePath(),true);
        // For a missing file, stop ends any playback and the animation. With a null drawable,
        // stop's catch block is reached before the flag or the player is touched.
        if (file.exists()) {
            play(0,file.getAbsolutePath(),drawable);
        }else{
            stop(drawable);
            Toast.makeText(context, R.string.record_file_un_use,Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Playback always starts at offset 0 from playAudio. Any current sound is stopped and the
     * player is reset before the new source is loaded.
     */
    private void play(int position, String path, AnimationDrawable drawable) {
        try {
            if (isPlaying) {
                mediaPlayer.stop();
            }
            // The flag is raised before loading, so the catch block below must clear it if
            // setDataSource or prepare throws.
            isPlaying = true;
            mediaPlayer.reset();// 把各项参数恢复到初始状态
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare(); // 进行缓冲
            mediaPlayer.setOnPreparedListener(new PrepareListener(position));// 注册一个监听器
            mediaPlayer.setOnCompletionListener(new CompleteListener(drawable));

        } catch (Exception e) {
            e.printStackTrace();
            // Nothing plays, so the flag and the animation say so.
            isPlaying = false;
            if (drawable != null) {
                drawable.stop();
            }
        }
    }

    /**
     * Runs when playback ends. It clears the shared flag and stops the animation that was passed
     * to play.
     */
    private final class CompleteListener implements MediaPlayer.OnCompletionListener {
        AnimationDrawable drawable ;
        public CompleteListener(AnimationDrawable drawable) {
          this.drawable =drawable;
        }
        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.d("TAG", "播放完成");
            isPlaying = false;
            mp.stop();
            if (drawable != null) {
                drawable.stop();
            }
        }
    }

    /**
     * The position is in milliseconds. A value of 0, which is what play receives from playAudio,
     * skips the seek.
     */
    private final class PrepareListener implements MediaPlayer.OnPreparedListener {
        private int position;

        public PrepareListener(int position) {
            this.position = position;
        }
        @Override
        public void onPrepared(MediaPlayer mp) {
            mediaPlayer.start(); // 开始播放
            if (position > 0) { // 如果音乐不是从头播放
                mediaPlayer.seekTo(position);
            }
        }
    }

    /**
     * The drawable must not be null. Otherwise the exception is caught before isPlaying is cleared
     * or the player is stopped.
     */
    public void stop(AnimationDrawable drawable) {
        try {
            drawable.stop();
            isPlaying = false;
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Must be followed by stopRecord with the same file name. A new MediaRecorder is created on
     * each call, and mRecorder holds the latest one.
     */
    public void recordAudio(Context context,String fileName) {
        /**
         * 正常录音.
         */
        //判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);

        //sd卡存在
        if (sdCardExist) {
            try {

                // MEDIAPATH stays empty until a constructor has run. Without that, the name would
                // resolve against the process working directory.
                File file = new File(MEDIAPATH + fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }

                LogUtil.i(context,this.getClass().getName(),"===>录制音频文件：path:" + file.getAbsolutePath(),true);

                mRecorder = new MediaRecorder();
                // MediaRecorder needs this order: source, then format, then encoder and output
                // file, then prepare and start. Calling them out of order throws and ends up in
                // the catch block.
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mRecorder.setOutputFile(file.getAbsolutePath());


                mRecorder.prepare();
                mRecorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                // No recording runs: the recorder is released, so stopRecord reports none.
                if (mRecorder != null) {
                    mRecorder.release();
                    mRecorder = null;
                }
            }
        } else {
            Toast.makeText(context, "SD卡不存在，请插入SD卡！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null when storage is not mounted or the folder cannot be created. On success the
     * File only names a target, and nothing is written to disk.
     */
    public File getOutputPictureFile(Context context) {
        File mediaStorageDir = null;
        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context,
                            "Cannot find SD card, please insert SD Card!!!",
                            Toast.LENGTH_SHORT).show();
        } else {
            mediaStorageDir = new File(MultimediaUtil.PIC_PATH);

            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Toast.makeText(context,
                                    "Failed to create directory!!!",
                                    Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
            // The timestamp has whole-second precision, so two calls in the same second return the
            // same path.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss",
                    Locale.getDefault()).format(new Date());
            mediaStorageDir = new File(MultimediaUtil.PIC_PATH + timeStamp
                    + ".jpg");
        }
        return mediaStorageDir;
    }

    /**
     * Returns true when a recording was stopped and saved; false when none runs (a second call, a
     * call before any recording, or a recording that failed to start) or stop fails, e.g. when no
     * audio was captured yet. The recorder is released either way.
     */
    public boolean stopRecord(String fileName,Context context) {
        File file = new File(MEDIAPATH + fileName);

        LogUtil.i(context,this.getClass().getName(),"===>停止录制音频文件：path:" + file.getAbsolutePath(),true);

        boolean saved = false;
        // A null recorder means no recording is running, so the method returns false without
        // touching anything.
        if (mRecorder != null) {
            try {
                mRecorder.stop();
                saved = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }
        return saved;
    }


    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Amr播放时长
     * @param file AMR文件
     * @return 播放时长（毫秒）
     * @throws IOException 读取文件失败
     */
    public static long getAmrDuration(File file) throws IOException {
        // The -1 start value is kept when the loop ends because pos passes length. Three frames
        // read that way give 3 * 20 - 1 = 59.
        long duration = -1;
        int[] packedSize = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0 };
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            long length = file.length();//文件的长度
            // The first 6 bytes are skipped, and parsing starts at the first frame header.
            int pos = 6;//设置初始位置
            int frameCount = 0;//初始帧数
            int packedPos = -1;
            byte[] datas = new byte[1];//初始数据值
            while (pos <= length) {
                randomAccessFile.seek(pos);
                if (randomAccessFile.read(datas, 0, 1) != 1) {
                    // This estimate is used only when a read comes up short. For a 6-byte file,
                    // pos 6 equals length, the read fails, and the result is (6 - 6) / 650 + 0 =
                    // 0.
                    duration = length > 0 ? ((length - 6) / 650) : 0;
                    break;
                }
                // Bits 3 to 6 of the header byte select a table entry. A header of 0x3C gives
                // (0x3C >> 3) & 0x0F = 7, so pos moves by 31 + 1 = 32 bytes.
                packedPos = (datas[0] >> 3) & 0x0F;
                pos += packedSize[packedPos] + 1;
                frameCount++;
            }
            // 播放时长的单位为毫秒
            duration += frameCount * 20;
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }

        }
        return duration;
    }
}
